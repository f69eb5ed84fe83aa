/*
 * Runs on the game thread when a rewarded ad fails: it tells the script callback set by
 * showVideoAd that no reward was earned, then starts loading the next ad.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import com.cocos.lib.CocosJavascriptJavaBridge;

class RewardClosedTask implements Runnable {
    final RewardCallback owner;

    static {
        GAME.registerNativesForClass(13, RewardClosedTask.class);
        Hidden0.special_clinit_13_20(RewardClosedTask.class);
    }

    RewardClosedTask(RewardCallback owner)
    {
        this.owner=owner;
    }

    @Override
    public void run() {
        // The name is null until showVideoAd has run, for example when an early preload fails; the
        // script call is then skipped but the reload still happens.
        if (SdkManager.getFunNameShowVideo() != null) {
            CocosJavascriptJavaBridge.evalString(SdkManager.getFunNameShowVideo() + "(false)");
        }
        SdkManager.preLoadVideoAd();
    }
}
