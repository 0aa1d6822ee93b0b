/*
 * Receives observed values and hands them, cast to the expected type, to one of two static
 * CategoryList handlers chosen by switcher.
 */
package com.ralvinex.talk.ui.fragments.categories;

import androidx.lifecycle.Observer;

public final class CategoryListObserver implements Observer {
    // Selects which CategoryList handler this observer dispatches to.
    public final int switcher;
    public final CategoryList categoryList;

    public CategoryListObserver(CategoryList categoryList, int switcher) {
        this.switcher = switcher;
        this.categoryList = categoryList;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Case 0 expects a Boolean, any other switcher a String; a mismatched value fails with
        // ClassCastException.
        switch (this.switcher) {
            case 0:
                CategoryList.onCategoryListSuccess(this.categoryList, (Boolean) obj);
                return;
            default:
                CategoryList.onErrorMessageReceived(this.categoryList, (String) obj);
                return;
        }
    }
}
