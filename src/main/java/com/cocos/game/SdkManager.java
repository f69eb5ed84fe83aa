package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import android.content.Context;

import callback.AdCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;
import java.util.Timer;

public class SdkManager {
    
    /**
     * Every field here is static, so its value is shared across the process and outlives any
     * single activity.
     */
    private static FirebaseAnalytics mFirebaseAnalytics2;
    /**
     * A static Context stays reachable until it is reassigned, so an Activity stored here is kept
     * alive.
     */
    public static Context context;


    public static AppActivity appActivity;


    public  static int VideoCount;
    private static AdCallback sfRewardVideoListener;

    public static Map<String, String> videoMap;

    /**
     * java.util.Timer runs its tasks on a single background thread of its own, not on the main
     * thread.
     */
    private static Timer timer;
    /**
     * This field holds one value at a time, so a later assignment replaces the earlier one.
     */
    private static String funNameShowVideo;

    // Method bodies are bound by the native loader.
    static {
        GAME.registerNativesForClass(21, SdkManager.class);
        Hidden0.special_clinit_21_00(SdkManager.class);
    }

    static native String access$000();

    static native AdCallback access$100();

    public static native void initSdk(boolean z);

    public static native void initVideoAd(Map<String, String> map, boolean z);

    public static native void preLoadVideoAd();

    public static native void showVideoAd(String fun_name, String video_type);

    public static native void onPause();
    public static native void onResume();
    public static native void onEventObject(String str, String str2, String str3);

    public static native void showKeFu();

    public static native void showUserProxy();

    public static native void b(Task task);

    public static native void launchGooglePlayScore();
    public static native void a(ReviewManager reviewManager, Task task);

    private static native void _lambda$launchGooglePlayScore$0(Task task);

    private static native void _lambda$launchGooglePlayScore$1(ReviewManager reviewManager, Task task);
}
