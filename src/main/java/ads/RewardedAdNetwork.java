/*
 * Defines the contract for a rewarded ad network: set it up with a config and a failure listener,
 * load and show ads that report through AdCallback, and follow the activity's pause and resume.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

public interface RewardedAdNetwork {
    void initialize(ViewGroup splashContainer, AdConfig adConfig, Activity activity, AdDisplayOptions adDisplayOptions, boolean autoLoadAdsNextTime);

    void loadAd(Activity activity, Map adUnitIds, float auctionPrice, float secondAuctionPrice, boolean preferWebview, AdCallback adCallback);

    void showAd(Activity activity, String placement, AdCallback adCallback);

    void onResume(Activity activity);

    void onPause(Activity activity);
}
