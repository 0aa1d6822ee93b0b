/*
 * Routes clicks to one of three ForgotPassword handlers chosen by kind: 0 the back menu, 1 the
 * link, and any other value submit. Each instance keeps its fixed kind and the screen it calls
 * back into.
 */
package com.ralvinex.talk.ui.activities.forgotpwd;

import android.view.View;

public final class ForgotPasswordClickListener
implements View.OnClickListener {
    public final int kind;
    public final ForgotPassword forgotPassword;

    public ForgotPasswordClickListener(ForgotPassword forgotPassword, int kind) {
        this.kind = kind;
        this.forgotPassword = forgotPassword;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ForgotPassword.onBackMenuClicked(this.forgotPassword, view);
                return;
            }
            case 1: {
                ForgotPassword.onLinkClicked(this.forgotPassword, view);
                return;
            }
            default: 
        }
        ForgotPassword.onSubmitClicked(this.forgotPassword, view);
    }
}
