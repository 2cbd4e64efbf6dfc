/*
 * Stand-in for Firebase's app registry (an analytics service that is not rebuilt here): it keeps
 * the apps started in this process and logs each start with its options under the tag
 * "FirebaseApp".
 */
package com.google.firebase;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {

    private static final List<FirebaseApp> apps = new ArrayList<FirebaseApp>();

    public static List<FirebaseApp> getApps(Context context) {
        return new ArrayList<FirebaseApp>(apps);
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        Log.i("FirebaseApp", "initializeApp " + options);
        FirebaseApp app = new FirebaseApp();
        apps.add(app);
        return app;
    }
}
