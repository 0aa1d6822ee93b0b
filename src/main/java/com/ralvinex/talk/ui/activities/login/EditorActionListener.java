/*
 * Forwards IME editor actions from four screens to their static handlers. Each constructor
 * overload fixes both the target and kind: Login 0, SignUp 1, ChangePassword 2, Search 3.
 * onEditorAction casts target back to the type its kind implies and returns the handler's result,
 * which tells the text view whether the action was consumed.
 */
package com.ralvinex.talk.ui.activities.login;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ralvinex.talk.ui.activities.register.SignUp;
import com.ralvinex.talk.ui.fragments.profile.ChangePassword;
import com.ralvinex.talk.ui.fragments.search.Search;

public final class EditorActionListener
implements TextView.OnEditorActionListener {
    public final int kind;
    /**
     * Declared as Object because it holds four unrelated types. Only the constructors set it, each
     * paired with its matching kind, so the casts below line up with the target's type.
     */
    public final Object target;

    public EditorActionListener(ChangePassword changePassword) {
        this.kind = 2;
        this.target = changePassword;
    }

    public EditorActionListener(Login login) {
        this.kind = 0;
        this.target = login;
    }

    public EditorActionListener(Search search) {
        this.kind = 3;
        this.target = search;
    }

    public EditorActionListener(SignUp signUp) {
        this.kind = 1;
        this.target = signUp;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0: {
                return Login.onPasswordEditorAction((Login)this.target, textView, actionId, keyEvent);
            }
            case 1: {
                return SignUp.onFormEditorAction((SignUp)this.target, textView, actionId, keyEvent);
            }
            case 2: {
                return ChangePassword.onConfirmEditorAction((ChangePassword)this.target, textView, actionId, keyEvent);
            }
            // kind 3, set only by the Search constructor, falls through to the call below.
            default: 
        }
        return Search.onEditorAction((Search)this.target, textView, actionId, keyEvent);
    }
}
