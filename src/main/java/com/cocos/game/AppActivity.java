/*
 * Launcher activity that publishes itself to static fields of SdkManager and GooglePayMainManager
 * on create. It forwards pause and resume to SdkManager and turns the game's pay calls into a
 * start of the pay activity.
 */
package com.cocos.game;

import android.content.Intent;
import android.os.Bundle;

import com.cocos.lib.CocosActivity;

/**
 * The game's activity, the launcher.
 */
public class AppActivity extends CocosActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These assignments must come before the game calls pay or any SdkManager method; pay, for
        // one, reads GooglePayMainManager.appActivity.
        SdkManager.context = this;
        SdkManager.appActivity = this;
        GooglePayMainManager.appActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.onResume();
    }

    /**
     * Called by the game: buys payId, type 1 a one-time product, type 2 a subscription.
     */
    public static void pay(String payId, int type, double price) {
        // The purchase travels as three intent extras, payId, type and price, started from the
        // activity stored in onCreate.
        Intent intent = new Intent(GooglePayMainManager.appActivity, GooglePayMainManager.class);
        intent.putExtra("payId", payId);
        intent.putExtra("type", type);
        intent.putExtra("price", price);
        GooglePayMainManager.appActivity.startActivity(intent);
    }
}
