/*
 * Runs on the game thread when a reward is earned: it raises the static VideoCount, calls the
 * stored script callback with true and preloads the next ad.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import com.cocos.lib.CocosJavascriptJavaBridge;

class RewardCompletedTask implements Runnable {
    final RewardCallback owner;

    static {
        GAME.registerNativesForClass(14, RewardCompletedTask.class);
        Hidden0.special_clinit_14_20(RewardCompletedTask.class);
    }

    RewardCompletedTask(RewardCallback owner)
    {
        this.owner=owner;
    }

    @Override
    public void run() {
        SdkManager.VideoCount++;
        CocosJavascriptJavaBridge.evalString(SdkManager.getFunNameShowVideo() + "(true)");
        SdkManager.preLoadVideoAd();
    }
}
