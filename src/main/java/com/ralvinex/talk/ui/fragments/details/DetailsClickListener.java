/*
 * Routes a click to one of seven static Details handlers, passing the stored Details and the
 * clicked view; the switcher fixed at construction picks the handler.
 */
package com.ralvinex.talk.ui.fragments.details;

import android.view.View;

public final class DetailsClickListener implements View.OnClickListener {
    // Selects which Details handler this listener dispatches to.
    public final int switcher;
    public final Details details;

    public DetailsClickListener(Details details, int switcher) {
        this.switcher = switcher;

        this.details = details;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Values 0 to 5 select play/pause, previous, next, roll back, forward and back in that
        // order; 6 and any other unmatched value reach onSyncFavClick, so adding a handler means
        // adding a case before default.
        switch (this.switcher) {
            case 0:
                Details.onPlayPauseClick(this.details, view);
                return;
            case 1:
                Details.onPreviousClick(this.details, view);
                return;
            case 2:
                Details.onNextClick(this.details, view);
                return;
            case 3:
                Details.onRollBackClick(this.details, view);
                return;
            case 4:
                Details.onForwardClick(this.details, view);
                return;
            case 5:
                Details.onBackClick(this.details, view);
                return;
            default:
                Details.onSyncFavClick(this.details, view);
                return;
        }
    }
}
