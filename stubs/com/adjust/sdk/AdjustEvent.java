/* Stand-in for an Adjust SDK event; Adjust (the stand-in) logs its token. */
package com.adjust.sdk;

public class AdjustEvent {

    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
