/*
 * Posted to the UI thread by SdkManager.preLoadVideoAd; it asks the rewarded network to load an ad
 * with the stored videoMap and the shared RewardCallback, so initVideoAd must have run first.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

class PreloadVideoTask implements Runnable {
    static {
        GAME.registerNativesForClass(17, PreloadVideoTask.class);
        Hidden0.special_clinit_17_20(PreloadVideoTask.class);
    }

    @Override
    public void run() {
        SdkManager.rewardedAdNetwork.loadAd(SdkManager.appActivity, SdkManager.videoMap, 0, 0, false, SdkManager.getSfRewardVideoListener());
    }
}
