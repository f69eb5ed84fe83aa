/*
 * Runs the whole app under Robolectric and prints what it does, calling SdkManager, AppActivity
 * and the pay activity in the order the game would. It covers analytics, rewarded video (including
 * a broken ad unit), the help and agreement pages, rating, two purchases and the pause, resume and
 * background steps. Each phase is followed by run, which moves the main looper's clock forward and
 * gives real threads time to work.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric boots the app from its manifest and launches AppActivity; this does the
 * game's part, calling what the game calls in the game's order. Lines "[game] ..." are what the
 * game hears, "[firebase]" and "[adjust]" what the analytics stand-ins are given.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    /** Lets the app run for the given simulated seconds (and its real timer and background threads). */
    private static void run(int seconds) throws InterruptedException {
        // There are ten steps per simulated second. Each step idles the main looper for 100 ms,
        // then sleeps 30 ms of real time so background threads can progress. For example, run(2)
        // is 20 steps: 2 s simulated and about 0.6 s real.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    private static void buy(AppActivity game, String payId, int type, double price) throws InterruptedException {
        AppActivity.pay(payId, type, price);
        // AppActivity.pay only records an intent, and Robolectric does not launch it. So the pay
        // activity is built from that recorded intent and set up by hand.
        ActivityController<GooglePayMainManager> pay = Robolectric.buildActivity(GooglePayMainManager.class,
                shadowOf(game).getNextStartedActivity()).setup();
        run(1);
        System.out.println(payId + ": pay activity finished by a result: " + pay.get().isFinishing() + "; the player backs out");
        // Leaving the pay activity through pause, stop and destroy means the next purchase builds
        // a fresh one.
        pay.pause().stop().destroy();
    }

    private static void say(String what) {
        System.out.println("\n== " + what);
    }

    @Test
    public void run() throws InterruptedException {
        // setup runs onCreate, which hands this activity to SdkManager and GooglePayMainManager;
        // every later static call relies on that.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        say("analytics");
        SdkManager.initSdk(true);
        SdkManager.onEventObject("level_start", "level", "1");

        say("rewarded video, shown twice");
        SdkManager.initVideoAd(Collections.singletonMap("7", "rewarded-unit"), true);
        SdkManager.preLoadVideoAd();
        run(2);
        for (int i = 0; i < 2; i++) {
            SdkManager.showVideoAd("onVideoEnd", "reward");
            run(2);
        }
        say("rewarded video with an empty ad unit, then the right one again");
        // Key "7" is given an empty unit, so this load and show fail. The working unit is set
        // again afterwards so the later steps have an ad.
        SdkManager.initVideoAd(Collections.singletonMap("7", ""), true);
        SdkManager.preLoadVideoAd();
        run(1);
        SdkManager.showVideoAd("onVideoEnd", "reward");
        run(1);
        SdkManager.initVideoAd(Collections.singletonMap("7", "rewarded-unit"), true);
        run(2);

        say("pages and rating");
        SdkManager.showKeFu();
        // getNextStartedActivity takes started intents in order, so this one is the page showKeFu
        // opened.
        System.out.println("customer service opened: " + shadowOf(game.get()).getNextStartedActivity().getDataString());
        SdkManager.showUserProxy();
        System.out.println("user agreement opened: " + shadowOf(game.get()).getNextStartedActivity().getDataString());
        SdkManager.launchGooglePlayScore();
        run(1);
        ShadowLog.getLogsForTag("SdkManager").stream().filter(log -> log.msg.contains("review"))
                .forEach(log -> System.out.println("log: " + log.msg + " (" + log.throwable + ")"));

        say("purchases (no Google Play here: unpaid)");
        // The type argument picks the product kind: 1 is a one-time product and 2 is a
        // subscription.
        buy(game.get(), "coins", 1, 0.99);
        buy(game.get(), "sub_vip", 2, 4.99);

        say("pause, resume, a minute online, then background");
        game.pause().resume();
        run(60);
        // Stopping the only activity sends the app to the background, after which the stored
        // online-time values are printed.
        game.pause().stop();
        System.out.println("online time: " + RuntimeEnvironment.getApplication()
                .getSharedPreferences("OnlineTimePrefs", Context.MODE_PRIVATE).getAll());
    }
}
