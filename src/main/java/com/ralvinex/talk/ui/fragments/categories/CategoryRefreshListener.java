/*
 * Serves swipe-to-refresh callbacks for either CategoryList or Favorites: the constructor used
 * decides both the switcher and the stored target, and onRefresh casts the target back to call
 * that fragment's static handler.
 */
package com.ralvinex.talk.ui.fragments.categories;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvinex.talk.ui.fragments.favorites.Favorites;

public final class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    // Selects which fragment handler this listener dispatches to.
    public final int switcher;
    public final Object target;

    public CategoryRefreshListener(CategoryList categoryList) {
        this.switcher = 0;
        this.target = categoryList;
    }

    public CategoryRefreshListener(Favorites favorites) {
        this.switcher = 1;
        this.target = favorites;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // switcher is only ever 0 or 1, set alongside target, so the casts below always match the
        // stored object.
        switch (this.switcher) {
            case 0:
                CategoryList.onRefreshDone((CategoryList) this.target);
                return;
            default:
                Favorites.onRefreshDone((Favorites) this.target);
                return;
        }
    }
}
