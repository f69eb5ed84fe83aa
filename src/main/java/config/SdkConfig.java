package config;

/**
 * The settings of this build.
 */
public class SdkConfig {
    public static final SdkConfig instance = new SdkConfig();

    public boolean debug;
    /** AppLovin SDK key of this build. */
    public String appLovinSdkKey = "";
    public String customerServiceUrl = "https://example.com/support";
    public String userAgreementUrl = "https://example.com/agreement";
    /** The game's script function that hears each purchase result. */
    public String payResultFunction = "onPayResult";

    public static final class StorageKeys {
        public static final String PRODUCT_ID = "product_id";
        public static final String PRICE = "price";
        public static final String CURRENCY = "currency";
        public static final String ORDER_ID = "order_id";
    }
}
