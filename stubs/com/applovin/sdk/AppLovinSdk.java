// Stand-in for the AppLovin SDK (ad services are not rebuilt): initialising reports at once.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) { return INSTANCE; }

    public void initialize(AppLovinSdkInitializationConfiguration config, SdkInitializationListener listener) {
        listener.onSdkInitialized(configuration);
    }
}
