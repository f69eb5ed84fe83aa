/*
 * Exercises rewarded video through SdkManager: preloading and showing, failures with an empty unit
 * or a show before the first load, and ad revenue. Revenue is reported only after a region check,
 * and only outside China. Fractions of a cent are kept in EventTracker, and one revenue_cent event
 * is sent per whole cent passed.
 */
package com.cocos.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import ads.EventTracker;
import billing.BillingBridge;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class VideoTest extends GameTest {
    /**
     * Counts the Robolectric log lines under tag that contain text.
     */
    private static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    private void showRewardedVideo() throws InterruptedException {
        // The counts are taken before waiting, so only a new load and a new reward satisfy the
        // waits.
        long loaded = logged("SdkManager", "video ad loaded");
        waitFor(() -> logged("SdkManager", "video ad loaded") > loaded);
        int heard = count("[game] onVideo(true)");
        SdkManager.showVideoAd("onVideo", "reward");
        waitFor(() -> count("[game] onVideo(true)") > heard);
    }

    /** Shows rewarded videos, each waiting for the region check that its revenue starts. */
    private void showAndWaitForRegion(int times) throws InterruptedException {
        startGame();
        SdkManager.initVideoAd(Collections.singletonMap("7", "unit-1"), true);
        for (int shows = 1; shows <= times; shows++) {
            showRewardedVideo();
            // The region checker logs one answer at initialize and one per show, so after the
            // second show it waits for three.
            int answers = shows + 1; // the first answer is from initialize
            waitFor(() -> logged("ChineseUserChecker", "结合IP判断") >= answers);
        }
    }

    @Test
    public void showAfterPreloadRewards() throws InterruptedException {
        startGame();
        // VideoCount is static and survives across tests, so only the increase is checked.
        int before = SdkManager.VideoCount;
        SdkManager.initVideoAd(Collections.singletonMap("7", "unit-1"), true);
        showRewardedVideo();
        assertEquals(before + 1, SdkManager.VideoCount);
        assertTrue(printed().contains("[adjust] event rewarded"));
        showRewardedVideo();
        // The second show succeeds only because a new ad was loaded after the first.
        assertEquals("the next ad was preloaded", before + 2, SdkManager.VideoCount);
    }

    @Test
    public void emptyAdUnitFails() throws InterruptedException {
        startGame();
        SdkManager.initVideoAd(Collections.singletonMap("7", ""), true);
        // The load with an empty unit fails, so the following show can only report false.
        waitFor(() -> printed().contains("onAdLoadFailed"));
        SdkManager.showVideoAd("onEmptyVideo", "reward");
        waitFor(() -> printed().contains("[game] onEmptyVideo(false)"));
        assertFalse(printed().contains("onEmptyVideo(true)"));
    }

    @Test
    public void showBeforeTheFirstLoadFails() throws InterruptedException {
        startGame();
        SdkManager.initVideoAd(Collections.singletonMap("7", "unit-1"), true);
        // The show comes right after init, before any load has completed, so the game hears false.
        SdkManager.showVideoAd("onEarlyVideo", "reward");
        waitFor(() -> printed().contains("[game] onEarlyVideo(false)"));
    }

    @Test
    public void revenueOutsideChinaCountsCents() throws InterruptedException {
        showAndWaitForRegion(2);
        // Two shows of 0.006 make 0.012, which passes one cent and keeps 0.002.
        assertEquals(2, count("[firebase] ad_impression"));
        assertEquals(2, count("[adjust] ad revenue applovin_max_sdk 0.006 USD"));
        assertEquals("one cent passed in two shows of 0.006", 1, count("[adjust] event revenue_cent"));
        String kept = EventTracker.getInstance().getString(BillingBridge.StorageKeys.revenueTotal, null);
        assertEquals(0.002, Double.parseDouble(kept), 1e-9);
    }

    @Test
    public void savedTotalAboveTwoCentsSendsEachCent() throws InterruptedException {
        // 0.025 is stored before the game starts.
        EventTracker.getInstance().putString(BillingBridge.StorageKeys.revenueTotal, "0.025");
        showAndWaitForRegion(1);
        // 0.025 + 0.006 = 0.031, so three cents are sent and 0.001 is kept.
        assertEquals("0.025 saved and 0.006 new make three cents", 3, count("[adjust] event revenue_cent"));
        String kept = EventTracker.getInstance().getString(BillingBridge.StorageKeys.revenueTotal, null);
        assertEquals(0.001, Double.parseDouble(kept), 1e-9);
    }

    @Test
    public void noRevenueReportedForAChinaSim() throws InterruptedException {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // A ready SIM with country "cn" makes the region check answer China.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimCountryIso("cn");
        showAndWaitForRegion(2);
        assertFalse(printed().contains("ad_impression"));
        assertFalse(printed().contains("ad revenue"));
        assertFalse(printed().contains("revenue_cent"));
        // Only revenue reporting depends on the region; the reward event does not.
        assertTrue("the reward itself is still heard", printed().contains("[adjust] event rewarded"));
    }
}
