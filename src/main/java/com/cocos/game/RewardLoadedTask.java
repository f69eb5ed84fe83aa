/*
 * Runs on the game thread after a rewarded ad finishes loading and only writes a debug log under
 * the SdkManager tag.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import android.util.Log;

class RewardLoadedTask implements Runnable {
    final RewardCallback owner;

    static {
        GAME.registerNativesForClass(12, RewardLoadedTask.class);
        Hidden0.special_clinit_12_20(RewardLoadedTask.class);
    }

    RewardLoadedTask(RewardCallback owner)
    {
        this.owner=owner;
    }
    @Override
    public void run() {
        Log.d("SdkManager", "video ad loaded");
    }
}
