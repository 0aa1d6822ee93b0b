/*
 * Tests the category list fragment reached through the global navigation action. It covers the
 * first page, scroll-triggered paging up to the last page, a retry after a failed page, the empty
 * state with its back arrow, and opening Details with every loaded article as the playlist. open
 * navigates a fresh MainActivity with the category name and id, then waits for the list's
 * RecyclerView. The auth Screens helpers count server requests, wait for rows and read titles.
 */
package com.ralvinex.talk.ui.fragments.categories

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.models.Article
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.ralvinex.talk.ui.activities.auth.Screens
import com.ralvinex.talk.ui.activities.auth.Screens.nav
import com.ralvinex.talk.ui.activities.auth.Screens.titles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryListTest {
    /** Opens the list the way Home's category tap does: the global action with the name and id. */
    private fun open(name: String, id: Int): Pair<MainActivity, RecyclerView> {
        val main = Screens.main()
        nav(main).navigate(R.id.action_global_categoryList, bundleOf("category_name" to name, "category_id" to id))
        Host.waitUntil { main.findViewById<View>(R.id.categoryList_recycler) != null }
        return main to main.findViewById(R.id.categoryList_recycler)!!
    }

    @Test
    fun firstPageShowsThenScrollingLoadsTheNextPagesUntilTheLast() {
        // Counted before the list opens, so the final check counts only this list's page requests.
        val before = Screens.requests("/api/articles")
        val (main, list) = open("World", 1)
        Host.waitUntil { list.adapter!!.itemCount > 0 }
        assertEquals("World", main.findViewById<TextView>(R.id.fragment_title)!!.text.toString())
        assertEquals(listOf("Morning world report", "Elections across the sea", "Trade routes", "City of rivers"),
            titles(list).take(4))
        // Scrolling to the bottom asks for the next page, and rows waits until all six rows are
        // in.
        list.scrollBy(0, 2000)
        Screens.rows(list, 6)
        assertEquals(listOf("Border stories", "Evening world report"), titles(list).drop(4))
        list.scrollBy(0, 2000)
        // A further scroll past the last page must not request again. The waits and the short
        // sleep leave time for any request to show up before counting.
        Host.waitUntil { true }
        Thread.sleep(300)
        Host.waitUntil { true }
        // Two requests in total: the first page with four titles and the second with two, for six
        // items.
        assertEquals(before + 2, Screens.requests("/api/articles"))
        assertEquals(6, list.adapter!!.itemCount)
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_items)!!.visibility)
    }

    @Test
    fun aFailedNextPageLoadsAgainOnTheNextScroll() {
        val main = Screens.main()
        // Waits for Home's own list first, so its loading is done before the failing second page
        // is set up.
        Host.waitUntil { (main.findViewById<RecyclerView>(R.id.test_recycler)?.adapter?.itemCount ?: 0) > 0 }
        Screens.dropSecondPage("articles") {
            nav(main).navigate(R.id.action_global_categoryList, bundleOf("category_name" to "World", "category_id" to 1))
        }
        val list = main.findViewById<RecyclerView>(R.id.categoryList_recycler)!!
        // After the failed second page, another scroll still reaches six rows, so a failure does
        // not stop later loads.
        list.scrollBy(0, 2000)
        Screens.rows(list, 6)
    }

    @Test
    fun anEmptyCategoryShowsNoItemsAndTheBackArrowReturnsHome() {
        val (main, list) = open("Coming soon", 7)
        // Category 7 has no articles, and the no_items view turning visible shows the empty load
        // has finished.
        Host.waitUntil { main.findViewById<View>(R.id.no_items)!!.visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
        main.findViewById<View>(R.id.back_menu)!!.performClick()
        Host.waitUntil { true }
        assertEquals(R.id.home, nav(main).currentDestination!!.id)
    }

    @Test
    fun tappingAnArticleOpensDetailsWithEveryLoadedPageAsThePlaylist() {
        val (main, list) = open("World", 1)
        Host.waitUntil { list.adapter!!.itemCount > 0 }
        list.scrollBy(0, 2000)
        Screens.rows(list, 6)
        list.scrollToPosition(2)
        // Scrolls the third row into view and lays it out so its view holder exists. The click
        // then goes to the title's parent view.
        Screens.layOut(list)
        (list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.title)!!.parent as View).performClick()
        Host.waitUntil { main.findViewById<View>(R.id.next) != null }
        // Adapter position 2 holds the article with id 3. The playlist holds ids 1 to 6, meaning
        // both loaded pages rather than only the first.
        assertEquals(3, nav(main).currentBackStackEntry!!.arguments!!.getParcelable<Article>("podCast")!!.id)
        assertEquals((1..6).toList(), App.livePlaylist.map { it.id })
        main.findViewById<View>(R.id.next)!!.performClick()
        Host.waitUntil { true }
        // Next from the third article moves to the fourth in the playlist.
        assertEquals("City of rivers", main.findViewById<TextView>(R.id.audio_title)!!.text.toString())
        main.onBackPressed() // a new view and adapter: the list starts again from page 1
        Host.waitUntil { main.findViewById<RecyclerView>(R.id.categoryList_recycler)?.adapter?.itemCount == 6 }
        val back = main.findViewById<RecyclerView>(R.id.categoryList_recycler)!!
        back.scrollBy(0, 2000)
        Screens.rows(back, 6)
        assertEquals(listOf("Morning world report", "Elections across the sea", "Trade routes", "City of rivers",
            "Border stories", "Evening world report"), titles(back))
    }
}
