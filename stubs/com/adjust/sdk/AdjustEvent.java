// Stand-in for the Adjust SDK's event: its token.
package com.adjust.sdk;

public class AdjustEvent {
    final String token;

    public AdjustEvent(String token) { this.token = token; }
}
