// Stand-in for the Adjust SDK (an analytics service): prints what it is given.
package com.adjust.sdk;

public final class Adjust {
    public static void trackEvent(AdjustEvent event) {
        System.out.println("[adjust] event " + event.token);
    }

    public static void trackAdRevenue(AdjustAdRevenue revenue) {
        System.out.println("[adjust] ad revenue " + revenue);
    }
}
