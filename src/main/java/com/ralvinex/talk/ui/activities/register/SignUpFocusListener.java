/*
 * Forwards a focus change to one of eight static SignUp handlers, passing the stored SignUp, the
 * view and the hasFocus flag unchanged; the switcher value fixed at construction picks the
 * handler.
 */
package com.ralvinex.talk.ui.activities.register;

import android.view.View;

public final class SignUpFocusListener implements View.OnFocusChangeListener {
    // Selects which SignUp handler this listener dispatches to.
    public final int switcher;
    public final SignUp signUp;

    public SignUpFocusListener(SignUp signUp, int switcher) {
        this.switcher = switcher;
        this.signUp = signUp;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Values 0 through 6 map to the name, email, phone, password, confirm-password, country
        // and dob handlers in that order; 7 and every other unmatched value, negatives included,
        // reach the address handler, so a new field needs its own case before default.
        switch (this.switcher) {
            case 0:
                SignUp.onNameFocusChange(this.signUp, view, hasFocus);
                return;
            case 1:
                SignUp.onEmailFocusChange(this.signUp, view, hasFocus);
                return;
            case 2:
                SignUp.onPhoneFocusChange(this.signUp, view, hasFocus);
                return;
            case 3:
                SignUp.onPasswordFocusChange(this.signUp, view, hasFocus);
                return;
            case 4:
                SignUp.onConfirmPasswordFocusChange(this.signUp, view, hasFocus);
                return;
            case 5:
                SignUp.onCountryFocusChange(this.signUp, view, hasFocus);
                return;
            case 6:
                SignUp.onDobFocusChange(this.signUp, view, hasFocus);
                return;
            default:
                SignUp.onAddressFocusChange(this.signUp, view, hasFocus);
                return;
        }
    }
}
