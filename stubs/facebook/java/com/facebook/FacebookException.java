/*
 * Stand-in for com.facebook.FacebookException (Facebook Login SDK); Facebook's login service cannot
 * be had here (see LoginManager).
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
