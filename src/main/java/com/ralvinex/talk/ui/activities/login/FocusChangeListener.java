/*
 * Forwards focus changes to Login or ForgotPassword handlers. The Login constructor takes a
 * caller-chosen kind, 0 for the email handler and 1 for the password handler, while the
 * ForgotPassword constructor fixes kind at 2.
 */
package com.ralvinex.talk.ui.activities.login;

import android.view.View;

import com.ralvinex.talk.ui.activities.forgotpwd.ForgotPassword;

public final class FocusChangeListener
implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    /**
     * Callers must pass 0 or 1 here. Any other value reaches the ForgotPassword branch, whose cast
     * needs a ForgotPassword target.
     */
    public FocusChangeListener(Login login, int kind) {
        this.kind = kind;
        this.target = login;
    }

    public FocusChangeListener(ForgotPassword forgotPassword) {
        this.kind = 2;
        this.target = forgotPassword;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                Login.onEmailFocusChanged((Login)this.target, view, hasFocus);
                return;
            }
            case 1: {
                Login.onPasswordFocusChanged((Login)this.target, view, hasFocus);
                return;
            }
            default: 
        }
        ForgotPassword.onEmailFocusChanged((ForgotPassword)this.target, view, hasFocus);
    }
}
