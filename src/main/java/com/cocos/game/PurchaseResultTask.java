/*
 * Carries the details of a successful purchase from PayCallback to the UI thread, passes them to
 * the game script as a single call on the game thread, and finishes the payment activity.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import config.SdkConfig;

class PurchaseResultTask implements Runnable {
    final PayCallback owner;
    final String productId;
    final String orderId;
    final float price;
    final String currency;
    final String purchaseToken;

    static {
        GAME.registerNativesForClass(2, PurchaseResultTask.class);
        Hidden0.special_clinit_2_20(PurchaseResultTask.class);
    }

    PurchaseResultTask(PayCallback owner, String productId, String orderId,float price, String currency, String purchaseToken)
    {
        this.owner=owner;
        this.productId=productId;
        this.orderId=orderId;
        this.price=price;
        this.currency=currency;
        this.purchaseToken=purchaseToken;
    }

    @Override
    public void run() {
        // With function f and price 0.99 this builds f(true, "p1", "o1", 0.99, "USD", "t"): the
        // text fields are wrapped in quotes and the price is not. It is built here so the lambda
        // below can capture one fixed string.
        String script = SdkConfig.instance.payResultFunction + "(true, \"" + productId + "\", \"" + orderId + "\", "
                + price + ", \"" + currency + "\", \"" + purchaseToken + "\")";
        CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString(script));
        owner.manager.finish();
    }
}
