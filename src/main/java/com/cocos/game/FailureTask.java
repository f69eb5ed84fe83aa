/*
 * Runs on the UI thread after a payment failure: it queues a payResultFunction(false) call for the
 * game thread, then finishes the payment activity.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import config.SdkConfig;

class FailureTask implements Runnable {
    final FailureCallback owner;

    static {
        GAME.registerNativesForClass(5, FailureTask.class);
        Hidden0.special_clinit_5_20(FailureTask.class);
    }

    FailureTask(FailureCallback owner)
    {
        this.owner=owner;
    }
    @Override
    public void run() {
        // The script is evaluated on the game thread while this UI-thread task goes straight on to
        // finish the activity.
        CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString(SdkConfig.instance.payResultFunction + "(false)"));
        owner.manager.finish();
    }
}
