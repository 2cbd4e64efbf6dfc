/*
 * Stand-in for Firebase Analytics, an analytics service that is not rebuilt here: it logs each
 * event with its parameters under the tag "FirebaseAnalytics" instead of sending it to Google.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "logEvent " + name + " " + params);
    }

    public static class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String SCORE = "score";
        public static final String QUANTITY = "quantity";
        public static final String TRANSACTION_ID = "transaction_id";
    }
}
