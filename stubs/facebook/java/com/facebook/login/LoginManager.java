/*
 * Stand-in for com.facebook.login.LoginManager (Facebook Login SDK). The real sign-in opens
 * Facebook's login screen and talks to Facebook's servers, which cannot be had here. The identity
 * it signs in is a setting, the JVM system properties talk.facebook.id, talk.facebook.name and
 * talk.facebook.email (name and email are read by GraphRequest); with talk.facebook.id unset the
 * user cancels. As in the SDK the result comes back later, on the main thread, as an activity
 * result through the CallbackManager to the registered FacebookCallback.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class LoginManager {

    private static final String EXTRA_TOKEN = "com.facebook.login.TOKEN";
    private static final String EXTRA_USER_ID = "com.facebook.login.USER_ID";
    private static final String EXTRA_PERMISSIONS = "com.facebook.login.PERMISSIONS";

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    /** Signs in the configured identity with the given permissions; the result goes to callbackManager. */
    public void logIn(final CallbackManager callbackManager, Collection<String> permissions) {
        String userId = System.getProperty("talk.facebook.id");
        final Intent data = new Intent();
        final int resultCode;
        if (userId == null || userId.isEmpty()) {
            resultCode = Activity.RESULT_CANCELED;
        } else {
            ArrayList<String> granted = new ArrayList<>(permissions);
            if (!granted.contains("public_profile")) {
                granted.add("public_profile");
            }
            data.putExtra(EXTRA_TOKEN, "EAA" + UUID.randomUUID().toString().replace("-", ""));
            data.putExtra(EXTRA_USER_ID, userId);
            data.putStringArrayListExtra(EXTRA_PERMISSIONS, granted);
            resultCode = Activity.RESULT_OK;
        }
        if (callbackManager != null) {
            new Handler(Looper.getMainLooper()).post(() -> callbackManager.onActivityResult(
                    CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), resultCode, data));
        }
    }

    private boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return true;
        }
        String token = data != null ? data.getStringExtra(EXTRA_TOKEN) : null;
        if (resultCode != Activity.RESULT_OK || token == null) {
            callback.onError(new FacebookException("Unexpected login result: " + resultCode));
            return true;
        }
        AccessToken accessToken = new AccessToken(token, data.getStringExtra(EXTRA_USER_ID),
                data.getStringArrayListExtra(EXTRA_PERMISSIONS));
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
        return true;
    }
}
