// Stand-in for the Adjust SDK's ad revenue record: keeps what it is given for Adjust to print.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the values it is given and sends nothing. Partner parameters keep their insertion order,
 * and a repeated key replaces the earlier value. toString joins all fields for the Adjust stub to
 * print, showing unset ones as null.
 */
public class AdjustAdRevenue {
    private final String source;
    private Double revenue;
    private String currency;
    private String network;
    private String unit;
    private String placement;
    private final Map<String, String> partnerParameters = new LinkedHashMap<>();

    public AdjustAdRevenue(String source) { this.source = source; }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueNetwork(String network) { this.network = network; }
    public void setAdRevenueUnit(String unit) { this.unit = unit; }
    public void setAdRevenuePlacement(String placement) { this.placement = placement; }
    public void addPartnerParameter(String key, String value) { partnerParameters.put(key, value); }

    @Override
    public String toString() {
        return source + " " + revenue + " " + currency + " network=" + network + " unit=" + unit
                + " placement=" + placement + " " + partnerParameters;
    }
}
