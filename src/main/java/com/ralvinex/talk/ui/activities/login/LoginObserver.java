/*
 * Observes two LiveData sources for Login: with kind 0 each value is treated as a Boolean
 * login-success flag, with any other kind as a String error message. A source of the wrong type
 * fails the cast.
 */
package com.ralvinex.talk.ui.activities.login;

import androidx.lifecycle.Observer;

public final class LoginObserver
implements Observer {
    public final int kind;
    public final Login login;

    public LoginObserver(Login login, int kind) {
        this.kind = kind;
        this.login = login;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                Login.handleLoginSuccess(this.login, (Boolean)object);
                return;
            }
            default: 
        }
        Login.onErrorMessage(this.login, (String)object);
    }
}
