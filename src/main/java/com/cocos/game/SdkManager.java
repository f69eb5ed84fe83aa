/*
 * Static bridge between the game script and the Android side, holding the activity, context,
 * Firebase Analytics, the rewarded video network and the script callback name. initVideoAd builds
 * the AppLovinRewardedAd network and a shared RewardCallback; preLoadVideoAd and showVideoAd post
 * tasks to the UI thread, and the network's callbacks come back on the game thread through
 * RewardCallback. context and appActivity must be set before the methods that use them, initSdk
 * must run before onEventObject, and initVideoAd before any preload or show.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import ads.AdCallback;
import ads.AdConfig;
import ads.RewardedAdNetwork;

import app.region.AppLovinRewardedAd;

import config.SdkConfig;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;
import java.util.Timer;

public class SdkManager {
    
    private static FirebaseAnalytics firebaseAnalytics;
    public static Context context;


    public static AppActivity appActivity;


    /**
     * Raised by RewardCompletedTask once for each earned reward and never reset here.
     */
    public  static int VideoCount;
    private static AdCallback sfRewardVideoListener;

    public static Map<String, String> videoMap;

    private static Timer timer;
    /**
     * Script function name from the latest showVideoAd call, which the reward tasks call with true
     * or false.
     */
    private static String funNameShowVideo;
    static RewardedAdNetwork rewardedAdNetwork;

    // Method bodies are bound by the native loader.
    static {
        GAME.registerNativesForClass(21, SdkManager.class);
        Hidden0.special_clinit_21_00(SdkManager.class);
    }

    static String getFunNameShowVideo() {
        return funNameShowVideo;
    }

    static AdCallback getSfRewardVideoListener() {
        return sfRewardVideoListener;
    }

    public static void initSdk(boolean debug) {
        SdkConfig.instance.debug = debug;
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void initVideoAd(Map<String, String> map, boolean autoLoad) {
        videoMap = map;
        rewardedAdNetwork = new AppLovinRewardedAd();
        // The first argument is passed as null, and VideoFailureListener only logs the failures it
        // receives.
        rewardedAdNetwork.initialize(null, new AdConfig(SdkConfig.instance.appLovinSdkKey), appActivity, new VideoFailureListener(), autoLoad);
        sfRewardVideoListener = new RewardCallback();
        // The Timer is made once and reused, so calling initVideoAd again schedules another
        // one-off preload a second later rather than creating a new timer thread.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new VideoTimeoutTask(), 1000);
    }

    public static void preLoadVideoAd() {
        appActivity.runOnUiThread(new PreloadVideoTask());
    }

    public static void showVideoAd(String fun_name, String video_type) {
        // Stored before the task is posted, so reward callbacks that arrive later report to this
        // function.
        funNameShowVideo = fun_name;
        appActivity.runOnUiThread(new ShowVideoTask(fun_name));
    }

    public static void onPause() {
        if (rewardedAdNetwork != null) {
            rewardedAdNetwork.onPause(appActivity);
        }
    }

    public static void onResume() {
        if (rewardedAdNetwork != null) {
            rewardedAdNetwork.onResume(appActivity);
        }
    }

    public static void onEventObject(String eventName, String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        firebaseAnalytics.logEvent(eventName, params);
    }

    public static void showKeFu() {
        appActivity.runOnUiThread(new ShowKeFuTask());
    }

    public static void showUserProxy() {
        appActivity.runOnUiThread(new ShowUserProxyTask());
    }

    public static void onReviewFlowCompleted(Task task) {
        logReviewFlowEnded(task);
    }

    public static void launchGooglePlayScore() {
        ReviewManager reviewManager = ReviewManagerFactory.create(context);
        // The review flow has two steps: first ReviewInfo is requested, then onReviewFlowRequested
        // launches the flow with it, and its completion is only logged.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onReviewFlowRequested(reviewManager, task));
    }

    public static void onReviewFlowRequested(ReviewManager reviewManager, Task task) {
        launchReviewFlow(reviewManager, task);
    }

    private static void logReviewFlowEnded(Task task) {
        Log.d("SdkManager", "launchGooglePlayScore: review flow ended");
    }

    private static void launchReviewFlow(ReviewManager reviewManager, Task task) {
        // If the request failed, no review is shown and the exception is logged.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(appActivity, (ReviewInfo) task.getResult()).addOnCompleteListener(flow -> onReviewFlowCompleted(flow));
        } else {
            Log.e("SdkManager", "launchGooglePlayScore: review flow not available", task.getException());
        }
    }
}
