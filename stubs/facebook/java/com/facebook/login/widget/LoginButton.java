/*
 * Stand-in for com.facebook.login.widget.LoginButton (Facebook Login SDK), the button in the login
 * layout. The real button opens Facebook's login screen, which cannot be had here: a click signs in
 * the configured identity through LoginManager (see there). Only the members the app calls.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginButton extends Button {

    private final List<String> permissions = new ArrayList<>();
    private CallbackManager callbackManager;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPermissions(String... permissions) {
        this.permissions.clear();
        this.permissions.addAll(Arrays.asList(permissions));
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        LoginManager.getInstance().logIn(callbackManager, permissions);
        return true;
    }
}
