/*
 * Delivers observed changes to one of two static SignUp handlers, casting the untyped value to the
 * type each handler expects.
 */
package com.ralvinex.talk.ui.activities.register;

import androidx.lifecycle.Observer;

public final class SignUpObserver implements Observer {
    // Selects which SignUp handler this observer dispatches to.
    public final int switcher;
    public final SignUp signUp;

    public SignUpObserver(SignUp signUp, int switcher) {
        this.switcher = switcher;
        this.signUp = signUp;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Case 0 casts to Boolean and any other switcher to String; a value of the other type
        // throws ClassCastException here.
        switch (this.switcher) {
            case 0:
                SignUp.onSignupSuccess(this.signUp, (Boolean) obj);
                return;
            default:
                SignUp.onErrorMessageReceived(this.signUp, (String) obj);
                return;
        }
    }
}
