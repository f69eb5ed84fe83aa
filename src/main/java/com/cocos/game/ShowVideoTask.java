/*
 * Posted to the UI thread by showVideoAd; it shows a rewarded ad from the network created in
 * initVideoAd, passing the callback name and the shared RewardCallback.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

class ShowVideoTask implements Runnable {
    final String funName;

    static {
        GAME.registerNativesForClass(18, ShowVideoTask.class);
        Hidden0.special_clinit_18_20(ShowVideoTask.class);
    }

    ShowVideoTask(String funName)
    {
        this.funName=funName;
    }

    @Override
    public void run() {
        SdkManager.rewardedAdNetwork.showAd(SdkManager.appActivity, funName, SdkManager.getSfRewardVideoListener());
    }
}
