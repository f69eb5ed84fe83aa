// Stand-in for AppLovin MAX's ad (ad services are not rebuilt): the values of one shown ad.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final String placement;
    private final double revenue;

    public MaxAd(String adUnitId, String placement, double revenue) {
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.revenue = revenue;
    }

    public double getRevenue() { return revenue; }
    public String getNetworkName() { return "AppLovin"; }
    public String getAdUnitId() { return adUnitId; }
    public MaxAdFormat getFormat() { return MaxAdFormat.REWARDED; }
    public String getPlacement() { return placement; }
}
