/*
 * Returns a text field's content with leading and trailing whitespace removed; a null Editable
 * becomes the string "null" through String.valueOf.
 */
package com.ralvinex.talk.ui.activities.forgotpwd;

import kotlin.text.StringsKt;

import com.google.android.material.textfield.TextInputEditText;

public final class TextInputHelper {
    public static String getTrimmedText(TextInputEditText textInputEditText) {
        return StringsKt.trim(String.valueOf(textInputEditText.getText())).toString();
    }
}
