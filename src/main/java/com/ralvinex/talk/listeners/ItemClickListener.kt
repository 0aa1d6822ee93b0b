/*
 * Callback contract for opening a category or exploring one item inside a given category.
 */
package com.ralvinex.talk.listeners

interface ItemClickListener<C, A> {
    fun goToCategory(category: C)
    fun exploreItem(category: C, item: A)
}
