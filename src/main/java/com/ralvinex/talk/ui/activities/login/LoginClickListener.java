/*
 * Sends clicks on the login screen to one of four Login handlers by kind: 0 Facebook, 1 forgot
 * password, 2 login, and any other value sign-up. One class serves every button, differing only in
 * the kind given at construction.
 */
package com.ralvinex.talk.ui.activities.login;

import android.view.View;

public final class LoginClickListener
implements View.OnClickListener {
    public final int kind;
    public final Login login;

    public LoginClickListener(Login login, int kind) {
        this.kind = kind;
        this.login = login;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Login.onFacebookClicked(this.login, view);
                return;
            }
            case 1: {
                Login.openForgotPassword(this.login, view);
                return;
            }
            case 2: {
                Login.onLoginClicked(this.login, view);
                return;
            }
            default: 
        }
        Login.openSignUp(this.login, view);
    }
}
