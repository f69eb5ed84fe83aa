// Stand-in for the AppLovin SDK's configuration: the country is the device's locale country.
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {
    public String getCountryCode() { return Locale.getDefault().getCountry(); }
}
