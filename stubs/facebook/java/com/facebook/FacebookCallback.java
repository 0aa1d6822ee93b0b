/*
 * Stand-in for com.facebook.FacebookCallback (Facebook Login SDK); Facebook's login service cannot
 * be had here (see LoginManager). Only the members the app implements.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
