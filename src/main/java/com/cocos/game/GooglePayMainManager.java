/*
 * Activity that runs a single purchase: it reads payId, type and price from its launching intent,
 * initialises BillingBridge with a PayCallback and starts the payment with a FailureCallback.
 * Every result path shown, success or either failure, ends in a task that reports to the game
 * script and calls finish on this activity.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import billing.BillingBridge;

public class GooglePayMainManager extends AppCompatActivity {
    private String payId;
    private int type;
    private Double price;
    public static AppActivity appActivity;

    // Method bodies are bound by the native loader.
    static {
        GAME.registerNativesForClass(7, GooglePayMainManager.class);
        Hidden0.special_clinit_7_40(GooglePayMainManager.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payId = getIntent().getStringExtra("payId");
        // A missing type falls back to 0 and a missing price to 0.0, while a missing payId comes
        // back as null.
        type = getIntent().getIntExtra("type", 0);
        price = getIntent().getDoubleExtra("price", 0);
        BillingBridge.initSdk(this, type, price, new PayCallback(this));
        BillingBridge.pay(payId, type, this, new FailureCallback(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
