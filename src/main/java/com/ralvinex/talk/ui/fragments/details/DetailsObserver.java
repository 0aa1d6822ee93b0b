/*
 * Passes observed values to one of three static Details handlers, chosen by the switcher set at
 * construction and cast to the type that handler takes.
 */
package com.ralvinex.talk.ui.fragments.details;

import androidx.lifecycle.Observer;

import callbacks.ValueCallback;

public final class DetailsObserver implements Observer, ValueCallback {
    // Selects which Details handler this observer dispatches to.
    public final int switcher;
    public final Details details;

    public DetailsObserver(Details details, int switcher) {
        this.switcher = switcher;
        this.details = details;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        // Cases 0 and 1 expect a Boolean and any other switcher a String; a value of the wrong
        // type throws ClassCastException.
        switch (this.switcher) {
            case 0:
                Details.onCheckFavResult(this.details, (Boolean) obj);
                return;
            case 1:
                Details.onFavToggled(this.details, (Boolean) obj);
                return;
            default:
                Details.onFavErrorMessage(this.details, (String) obj);
                return;
        }
    }
}
