// Stand-in for AppLovin MAX's rewarded ad (ad services are not rebuilt). A load answers on the main
// thread after a short network delay: loaded for a non-empty ad unit id, failed for an empty or
// missing one. Showing a loaded ad reports displayed, revenue paid, rewarded and hidden, in order.
// There is one instance for each ad unit id.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    static final long NETWORK_DELAY_MS = 500;
    static final double REVENUE_USD = 0.006;
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) { this.adUnitId = adUnitId; }

    public static MaxRewardedAd getInstance(String adUnitId, Context context) {
        return instances.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public boolean isReady() { return ready; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError("no ad unit id"));
            } else {
                ready = true;
                listener.onAdLoaded(new MaxAd(adUnitId, null, 0));
            }
        }, NETWORK_DELAY_MS);
    }

    public void showAd(String placement, String customData, Activity activity) {
        ready = false;
        MaxAd ad = new MaxAd(adUnitId, placement, REVENUE_USD);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            listener.onUserRewarded(ad, new MaxReward(1, "reward"));
            listener.onAdHidden(ad);
        });
    }
}
