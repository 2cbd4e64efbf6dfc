/* Stand-in for the Adjust SDK's advertising-id callback. */
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
