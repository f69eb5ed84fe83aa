/*
 * Application subclass holding the per-process state that ActivityLifecycleListener needs (the
 * started-activity count, a foreground flag and the cold-start flag), and setting up event
 * tracking and OnlineTimeManager when the process starts.
 */
package com.cocos.game;

import BMGame.GameKillerApp;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import android.content.Context;

import ads.EventTracker;

public class SfApplication extends GameKillerApp {

    /**
     * Static and true at first, so only the first foreground entry after the process starts counts
     * as cold.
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

    static int incrementActivityReferences(SfApplication application) {
        return ++application.activityReferences;
    }

    static int decrementActivityReferences(SfApplication application) {
        return --application.activityReferences;
    }

    static boolean setActivityInForeground(SfApplication application, boolean value) {
        return application.isActivityInForeground = value;
    }

    static boolean isColdStart() {
        return isColdStart;
    }

    static boolean setColdStart(boolean value) {
        return isColdStart = value;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        EventTracker.init(this);
        // OnlineTimeManager is initialised before the listener is registered, because
        // startTracking runs on the first started activity and needs its preferences.
        OnlineTimeManager.getInstance().init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

 }
