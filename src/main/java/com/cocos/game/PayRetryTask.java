/*
 * Runs on the UI thread after PayCallback reports a failure: it queues a payResultFunction(false)
 * call for the game thread and finishes the payment activity, the same steps as FailureTask.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import config.SdkConfig;

class PayRetryTask implements Runnable {
    final PayCallback owner;

    static {
        GAME.registerNativesForClass(3, PayRetryTask.class);
        Hidden0.special_clinit_3_20(PayRetryTask.class);
    }

    PayRetryTask(PayCallback owner)
    {
        this.owner=owner;
    }

    @Override
    public void run() {
        CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString(SdkConfig.instance.payResultFunction + "(false)"));
        owner.manager.finish();
    }
}
