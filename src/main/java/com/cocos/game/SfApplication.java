package com.cocos.game;

import BMGame.GameKillerApp;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import android.content.Context;

public class SfApplication extends GameKillerApp {

    /**
     * Static, so it starts true once per process, while the instance fields below start fresh with
     * each SfApplication.
     */
    private static boolean isColdStart = true;
    private int activityReferences = 0;
    private boolean isActivityInForeground = false;

    // Method bodies are bound by the native loader.
    static {
        GAME.registerNativesForClass(23, SfApplication.class);
        Hidden0.special_clinit_23_00(SfApplication.class);
    }

    public SfApplication() {
        super(0);
    }

    static native int access$004(SfApplication application);

    static native int access$006(SfApplication application);

    static native boolean access$102(SfApplication application, boolean value);

    static native boolean access$200();

    static native boolean access$202(boolean value);

    /**
     * Android calls this before onCreate(), so anything set up here is already in place by then.
     */
    @Override
    protected native void attachBaseContext(Context base);


    @Override
    public native void onCreate();

 }
