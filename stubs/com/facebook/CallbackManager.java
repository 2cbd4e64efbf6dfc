/*
 * Stand-in for the Facebook SDK's callback manager, an ad and sign-in service that is not rebuilt
 * here: it logs each activity result it is handed under the tag "CallbackManager".
 */
package com.facebook;

import android.content.Intent;
import android.util.Log;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    Log.i("CallbackManager", "onActivityResult requestCode=" + requestCode
                            + " resultCode=" + resultCode + " data=" + data);
                    return false;
                }
            };
        }
    }
}
