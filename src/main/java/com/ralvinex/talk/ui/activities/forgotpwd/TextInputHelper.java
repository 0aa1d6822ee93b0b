package com.ralvinex.talk.ui.activities.forgotpwd;

import b8.h_2;

import com.google.android.material.textfield.TextInputEditText;

public final class TextInputHelper {
    /**
     * String.valueOf turns a null getText() result into the four-character string "null" rather
     * than throwing.
     */
    public static String getTrimmedText(TextInputEditText textInputEditText) {
        return h_2.s(String.valueOf(textInputEditText.getText())).toString();
    }
}
