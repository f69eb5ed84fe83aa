package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import callback.PurchaseCallback;

/**
 * Keeping this callback alive also keeps its GooglePayMainManager reachable through the final
 * field.
 */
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
    public native void a(String productId, String currency, float price, String purchaseTime,String orderId);

    @Override
    public native void onFailed(String error);
}
