/*
 * Wraps an AppLovin MAX rewarded ad behind the RewardedAdNetwork interface. initialize starts the
 * SDK and restores a saved revenue remainder. loadAd creates the ad, wires its listeners and
 * starts loading. showAd plays the ad only once it reports ready. Each paid impression first goes
 * through a RegionChecker background task, and only a not-China result logs it to Firebase, sends
 * it to Adjust as ad revenue and adds it to a running total that emits one Adjust event per whole
 * cent, using the static totalRevenue and revenueKey that initialize sets.
 */
package app.region;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import ads.AdCallback;
import ads.AdConfig;
import ads.AdDisplayOptions;
import ads.EventTracker;
import ads.RewardedAdNetwork;

import billing.BillingBridge;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class AppLovinRewardedAd implements RewardedAdNetwork {
    /**
     * Assigned by loadAd; showAd treats null the same as an ad that has not finished loading.
     */
    private MaxRewardedAd rewardedAd;
    /**
     * Holds the last Adjust revenue object that was built; load and display failures reset it to
     * null.
     */
    public static AdjustAdRevenue adjustRevenue;
    private static FirebaseAnalytics analytics;
    /**
     * USD revenue still below one cent after every whole-cent event has been emitted; it is
     * persisted so it carries over between sessions.
     */
    public static Double totalRevenue = 0.0;
    /**
     * Storage key for totalRevenue, copied from BillingBridge in initialize and read by the
     * revenue callback when it saves.
     */
    public static String revenueKey = "";

    @Override
    public void showAd(Activity activity, String placement, AdCallback adCallback) {
        // An ad that was never loaded or is not ready yet gets onFailed instead, so the caller can
        // fall back without waiting.
        if (rewardedAd != null && rewardedAd.isReady()) {
            Log.d("showVideoAd", "showVideoAd: ");
            rewardedAd.showAd( placement, "customData", activity );
        } else {
            adCallback.onFailed("UnShowVideoAd");
            Log.d("showVideoAd", "UnShowVideoAd: ");
        }
    }

    @Override
    public void initialize(ViewGroup splashContainer, AdConfig adConfig, Activity activity, AdDisplayOptions adDisplayOptions, boolean autoLoadAdsNextTime) {
        // The region check here only writes to the log; its result does not affect initialization.
        checkChineseUser(activity);

        // Restores the remainder from storage, with "0" as the default when nothing has been saved
        // yet; a stored value that is not a number makes Double.valueOf throw.
        totalRevenue = Double.valueOf(EventTracker.getInstance().getString(BillingBridge.StorageKeys.revenueTotal, "0"));
        revenueKey = BillingBridge.StorageKeys.revenueTotal;
        // The completion listener below is empty, so nothing waits for the SDK to finish
        // initializing.
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(adConfig.sdkKey, activity)
                .setMediationProvider("max")
                .build();
        AppLovinSdk.getInstance(activity).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
    }

    @Override
    public void loadAd(Activity activity, Map adUnitIds, float auctionPrice, float secondAuctionPrice, boolean preferWebview, final AdCallback adCallback) {
        // Takes the ad unit id stored under key "7"; each call rebinds rewardedAd and attaches
        // fresh listeners that capture this call's adCallback.
        rewardedAd = MaxRewardedAd.getInstance((String) adUnitIds.get("7"), activity.getApplicationContext());
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                adCallback.onLoaded();
                // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                System.out.println("onAdLoadFailed" + error);
                // Clears the shared Adjust revenue object before reporting the failure to the
                // caller.
                adjustRevenue = null;
                adCallback.onFailed(String.valueOf(error));
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                System.out.println("onAdDisplayFailed" + error);
                adjustRevenue = null;
                adCallback.onFailed(String.valueOf(error));
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                adCallback.onShown();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdHidden(final MaxAd ad) {
            }

            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                // The user MAY be eligible for a reward.
                System.out.println("Rewarded user: " + reward.getAmount() + " " + reward.getLabel());

                // Every reward fires a fixed Adjust event before the caller is told to grant it.
                AdjustEvent rewardedEvent = new AdjustEvent(BillingBridge.AdjustEventTokens.rewarded);
                Adjust.trackEvent(rewardedEvent);

                adCallback.onRewarded();
            }
        });

        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                //上报广告收益
                double revenue = ad.getRevenue();     // In USD
                String adUnitId = ad.getAdUnitId();

                // Revenue reporting depends on the region check, so with no network or no IP the
                // impression is not reported to Firebase or Adjust and is not added to the total.
                RegionChecker checker = new RegionChecker(activity);
                    // 检查网络连接
                    if (NetworkIpHelper.isNetworkConnected(activity)) {
                        String currentIp = NetworkIpHelper.getIpAddress(activity);
                        Log.d("ChineseUserChecker", "当前IP: " + currentIp);

                        // 如果获取到IP再进行其他判断
                        if (currentIp != null) {
                            // The answer arrives later, from the AsyncTask's onPostExecute on the
                            // main thread, after onAdRevenuePaid has already returned.
                            checker.checkRegionByIp(currentIp, new RegionChecker.RegionCallback() {
                                @Override
                                public void onResult(boolean isChina) {
                                    Log.d("ChineseUserChecker", "结合IP判断是否为中国用户: " + isChina);
                                    if (!isChina){
                                        analytics = FirebaseAnalytics.getInstance(activity);
                                        Bundle params = new Bundle();
                                        params.putString(FirebaseAnalytics.Param.AD_PLATFORM, "appLovin");
                                        //广告来源
                                        params.putString(FirebaseAnalytics.Param.AD_SOURCE, ad.getNetworkName());
                                        //广告格式
                                        params.putString(FirebaseAnalytics.Param.AD_FORMAT, ad.getFormat().getLabel());
                                        //变现单位名称
                                        params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adUnitId);
                                        //收益金额
                                        params.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
                                        //收益币种
                                        params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");

                                        // Uses Firebase's standard ad_impression event, with the
                                        // source network, format, unit, value and currency
                                        // parameters set above.
                                        analytics.logEvent("ad_impression", params);


                                        // Reports the same impression to Adjust as MAX ad revenue,
                                        // adding placement and partner parameters for format and
                                        // unit id.
                                        adjustRevenue = new AdjustAdRevenue("applovin_max_sdk");
                                        adjustRevenue.setRevenue(ad.getRevenue(), "USD");
                                        adjustRevenue.setAdRevenueNetwork(ad.getNetworkName());
                                        adjustRevenue.setAdRevenueUnit(ad.getAdUnitId());
                                        Log.d("Adjust", "onAdRevenuePaid: "+ad.getPlacement());
                                        adjustRevenue.setAdRevenuePlacement(ad.getPlacement());
                                        adjustRevenue.addPartnerParameter("ad_format", ad.getFormat().getLabel());
                                        adjustRevenue.addPartnerParameter("ad_unit_id", ad.getAdUnitId());
                                        Adjust.trackAdRevenue(adjustRevenue);

                                        //累计收入0.01美元
                                        if (totalRevenue < 0.01) { // 条件：totalRevenue < 0.01
                                            totalRevenue += revenue; // 累加本次增加的值
                                            // Saving right after the addition keeps the new total
                                            // even when it is still under one cent and no event
                                            // fires.
                                            EventTracker.getInstance().putString(revenueKey, String.valueOf(totalRevenue));

                                            // 检查是否满足触发条件（totalRevenue ≥ 0.01）
                                            if (totalRevenue >= 0.01) {
                                                while (totalRevenue >= 0.01) {
                                                    totalRevenue -= 0.01;
                                                    System.out.println("当前值: " + totalRevenue);
                                                    // 发送广告事件
                                                    AdjustEvent revenueCentEvent = new AdjustEvent(BillingBridge.AdjustEventTokens.revenueCent);
                                                    Adjust.trackEvent(revenueCentEvent);
                                                }
                                                EventTracker.getInstance().putString(revenueKey, String.valueOf(totalRevenue));
                                            }
                                        } else {
                                            // Reached only when the total was already a cent or
                                            // more before this impression, for example from a
                                            // restored value; those cents are emitted together
                                            // with this impression's.
                                            totalRevenue += revenue;
                                            while (totalRevenue >= 0.01) {
                                                totalRevenue -= 0.01;
                                                System.out.println("当前值: " + totalRevenue);
                                                AdjustEvent revenueCentEvent = new AdjustEvent(BillingBridge.AdjustEventTokens.revenueCent);
                                                Adjust.trackEvent(revenueCentEvent);
                                            }
                                            EventTracker.getInstance().putString(revenueKey, String.valueOf(totalRevenue));
                                        }

                                    }
                                }
                            });
                        }
                    } else {
                        // 网络未连接时的处理
                        Log.d("ChineseUserChecker", "网络未连接处理");
                    }

            }
        });
        // Loading starts only after both listeners are attached, so the load result and revenue
        // callbacks reach the caller.
        rewardedAd.loadAd();
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    /**
     * Repeats the network, IP and region lookup used for revenue gating, but only logs the
     * outcome.
     */
    public void checkChineseUser(Activity activity) {
        // 创建判断器实例
        RegionChecker checker = new RegionChecker(activity);
        // 检查网络连接
        if (NetworkIpHelper.isNetworkConnected(activity)) {
            String currentIp = NetworkIpHelper.getIpAddress(activity);
            Log.d("ChineseUserChecker", "当前IP: " + currentIp);

            // 如果获取到IP再进行其他判断
            if (currentIp != null) {
                checker.checkRegionByIp(currentIp, new RegionChecker.RegionCallback() {
                    @Override
                    public void onResult(boolean isChina) {
                        Log.d("ChineseUserChecker", "结合IP判断是否为中国用户: " + isChina);
                    }
                });
            }
        } else {
            // 网络未连接时的处理
            Log.d("ChineseUserChecker", "网络未连接处理");
        }


    }
}
