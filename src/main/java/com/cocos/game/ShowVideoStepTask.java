/*
 * Runs on the game thread when a rewarded ad appears on screen and logs the script callback name
 * captured in RewardCallback.onShown at that moment; it does not call the script.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import android.util.Log;

class ShowVideoStepTask implements Runnable {
    final RewardCallback owner;
    final String funName;

    static {
        GAME.registerNativesForClass(15, ShowVideoStepTask.class);
        Hidden0.special_clinit_15_20(ShowVideoStepTask.class);
    }

    ShowVideoStepTask(RewardCallback owner, String funName)
    {
        this.owner=owner;
        this.funName=funName;
    }

    @Override
    public void run() {
        Log.d("SdkManager", "video on screen for " + funName);
    }
}
