package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class GooglePayMainManager extends AppCompatActivity {
    private String payId;
    private int type;
    /**
     * Boxed, so it can be null, unlike the float price carried by PurchaseResultTask.
     */
    private Double Price;
    public static AppActivity appActivity;

    // Method bodies are bound by the native loader.
    static {
        // Class initialisation runs this once, before any member is used; calling a native method
        // before registration throws UnsatisfiedLinkError.
        GAME.registerNativesForClass(7, GooglePayMainManager.class);
        Hidden0.special_clinit_7_40(GooglePayMainManager.class);
    }

    /**
     * The native bodies of these overrides must still call the super method, or Android throws
     * SuperNotCalledException.
     */
    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onStart();

    @Override
    protected native void onDestroy();
}
