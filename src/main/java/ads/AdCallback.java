package ads;

/**
 * What a rewarded ad network reports of one ad.
 */
public interface AdCallback {
    void onLoaded();

    void onFailed(String error);

    void onRewarded();

    void onShown();
}
