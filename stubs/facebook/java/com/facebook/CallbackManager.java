/*
 * Stand-in for com.facebook.CallbackManager (Facebook Login SDK), which the real SDK uses to route
 * the login activity's result to the registered callbacks. Facebook's login service cannot be had
 * here (see LoginManager). Only the members the app calls.
 */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
