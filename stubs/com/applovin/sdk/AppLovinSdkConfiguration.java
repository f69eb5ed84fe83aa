// Stand-in for the AppLovin SDK's configuration, which the initialisation listener is handed.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
