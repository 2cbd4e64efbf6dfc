/*
 * Stand-in for the Adjust attribution SDK, an ad service that is not rebuilt here: it logs each
 * call with its parameters under the tag "Adjust" instead of sending it to Adjust's servers.
 */
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class Adjust {

    private static final String TAG = "Adjust";

    public static void onCreate(AdjustConfig config) {
        Log.i(TAG, "onCreate appToken=" + config.appToken + " environment=" + config.environment
                + " logLevel=" + config.logLevel + " sendInBackground=" + config.sendInBackground);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "trackEvent eventToken=" + event.eventToken);
    }

    /**
     * Answers later on the main looper, as the real lookup does. The id stands in for the one
     * Google Play services keeps on a device: made once per install and kept in preferences.
     */
    public static void getGoogleAdId(Context context, final OnDeviceIdsRead onDeviceIdsRead) {
        SharedPreferences prefs = context.getSharedPreferences("google_play_services", Context.MODE_PRIVATE);
        String id = prefs.getString("advertising_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("advertising_id", id).apply();
        }
        final String googleAdId = id;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onDeviceIdsRead.onGoogleAdIdRead(googleAdId);
            }
        });
    }
}
