/*
 * Shares one click listener class across three fragments: each constructor records its fragment as
 * an untyped target and fixes the switcher, and onClick casts the target back to that fragment
 * type before calling its static handler.
 */
package com.ralvinex.talk.ui.fragments.categories;

import android.view.View;

import com.ralvinex.talk.ui.fragments.favorites.Favorites;
import com.ralvinex.talk.ui.fragments.search.Search;

public final class CategoryClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int switcher;
    public final Object target;

    public CategoryClickListener(CategoryList categoryList) {
        this.switcher = 0;

        this.target = categoryList;
    }

    public CategoryClickListener(Favorites favorites) {
        this.switcher = 1;

        this.target = favorites;
    }

    public CategoryClickListener(Search search) {
        this.switcher = 2;

        this.target = search;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Because the constructors set switcher and target together, each cast here matches the
        // stored object; the value 2 from the Search constructor reaches the default branch.
        switch (this.switcher) {
            case 0:
                CategoryList.onBackMenuClicked((CategoryList) this.target, view);
                return;

            case 1:
                Favorites.onBackMenuClicked((Favorites) this.target, view);
                return;
            default:
                Search.onSearchClick((Search) this.target, view);
                return;
        }
    }
}
