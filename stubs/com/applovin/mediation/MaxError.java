// Stand-in for AppLovin MAX's error: the message of a failed load or display.
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) { this.message = message; }

    @Override
    public String toString() { return "MaxError: " + message; }
}
