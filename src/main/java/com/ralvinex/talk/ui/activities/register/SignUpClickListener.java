/*
 * Routes a click to one of two static SignUp handlers, passing along the stored SignUp and the
 * clicked view.
 */
package com.ralvinex.talk.ui.activities.register;

import android.view.View;

public final class SignUpClickListener implements View.OnClickListener {
    // Selects which SignUp handler this listener dispatches to.
    public final int switcher;
    public final SignUp signUp;

    public SignUpClickListener(SignUp signUp, int switcher) {
        this.switcher = switcher;
        this.signUp = signUp;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 picks the sign-up handler; any other switcher value, negative ones included, goes
        // to the login handler.
        switch (this.switcher) {
            case 0:
                SignUp.onSignUpClick(this.signUp, view);
                return;
            default:
                SignUp.onLoginClick(this.signUp, view);
                return;
        }
    }
}
