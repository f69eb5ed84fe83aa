/*
 * Receives the purchase outcome from BillingBridge and moves it to the UI thread: a success
 * becomes a PurchaseResultTask carrying the purchase details and a failure becomes a PayRetryTask.
 * Both report to the game script and then finish the payment activity.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import sdk.PurchaseCallback;

class PayCallback implements PurchaseCallback {
    final GooglePayMainManager manager;

    static {
        GAME.registerNativesForClass(4, PayCallback.class);
        Hidden0.special_clinit_4_30(PayCallback.class);
    }

    PayCallback(GooglePayMainManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String productId, String orderId, float price, String currency, String purchaseToken) {
        manager.runOnUiThread(new PurchaseResultTask(this, productId, orderId, price, currency, purchaseToken));
    }

    @Override
    public void onFailed(String error) {
        manager.runOnUiThread(new PayRetryTask(this));
    }
}
