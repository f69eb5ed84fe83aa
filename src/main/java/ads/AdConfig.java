/*
 * Holds the SDK key that an ad network is initialized with.
 */
package ads;

public class AdConfig {
    public String sdkKey;

    public AdConfig(String sdkKey) {
        this.sdkKey = sdkKey;
    }
}
