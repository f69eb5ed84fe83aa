/*
 * Receives a failure from BillingBridge.pay and hands it to the UI thread as a FailureTask, which
 * reports the failed payment to the game script and closes the payment activity.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import ads.AdDisplayOptions;

class FailureCallback implements AdDisplayOptions {
    final GooglePayMainManager manager;

    static {
        GAME.registerNativesForClass(6, FailureCallback.class);
        Hidden0.special_clinit_6_20(FailureCallback.class);
    }

    FailureCallback(GooglePayMainManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailed(String error) {
        manager.runOnUiThread(new FailureTask(this));
    }
}
