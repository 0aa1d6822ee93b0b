/*
 * Covers the search tab: paged results, a tap to open details, and skipped or empty queries. It
 * also checks that a failed next page is retried. search() fills txt_fetch, submits with the
 * keyboard's search key or the menu_search button, and waits until the progress view is no longer
 * visible. Screens.requests(path) counts filter-article requests to show which submissions reach
 * the server.
 */
package com.ralvinex.talk.ui.fragments.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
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
class SearchTest {
    private val path = "/api/filter-article"

    private fun searchTab(): MainActivity = Screens.main().also { Screens.tab(it, R.id.search) }

    /** Types [text] and submits it with the keyboard's search key, or with the button when [button]. */
    private fun search(main: MainActivity, text: String, button: Boolean = false) {
        val field = main.findViewById<EditText>(R.id.txt_fetch)!!
        field.setText(text)
        if (button) main.findViewById<View>(R.id.menu_search)!!.performClick()
        else field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waiting on the progress view lets each check run after the answer has been handled.
        Host.waitUntil { main.findViewById<View>(R.id.progress)!!.visibility != View.VISIBLE }
    }

    @Test
    fun aQueryShowsTheMatchingArticlesPagedAndATapOpensDetails() {
        val main = searchTab()
        val list = main.findViewById<RecyclerView>(R.id.search_recycler)!!
        val inserted = Screens.insertions(list.adapter!!)
        val field = main.findViewById<EditText>(R.id.txt_fetch)!!
        field.setText("report")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        field.setText("ocean") // typed, not submitted, before page 1 shows and page 2 is asked for
        // Six items mean both pages of the report results arrived, even though the field already
        // reads ocean.
        Host.waitUntil { list.adapter!!.itemCount == 6 }
        list.scrollBy(0, 2000)
        Screens.rows(list, 6)
        assertEquals(listOf("Morning world report", "Trade routes", "Evening world report", "A new comet",
            "Street music", "Sailing race report"), titles(list))
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_search_result)!!.visibility)

        search(main, "ocean", button = true)
        Screens.rows(list, 3)
        assertEquals(listOf("Deep ocean life", "Ocean currents", "Ocean painters"), titles(list))
        // Positions 0 to 5 for the report pages, then 0 to 2 again: the ocean results replaced the
        // list instead of being appended.
        assertEquals(listOf(0, 1, 2, 3, 4, 5, 0, 1, 2), inserted)
        (list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.title)!!.parent as View).performClick()
        Host.waitUntil { true }
        assertEquals(R.id.details, nav(main).currentDestination!!.id)
        // The playlist is the three ocean results.
        assertEquals(listOf(7, 10, 15), App.livePlaylist.map { it.id })
    }

    @Test
    fun blankOrRepeatedQueriesSendNothingAndNoMatchShowsNoSearchResult() {
        val main = searchTab()
        val list = main.findViewById<RecyclerView>(R.id.search_recycler)!!
        val before = Screens.requests(path)
        // A query of only spaces sends nothing.
        search(main, "   ")
        assertEquals(before, Screens.requests(path))
        search(main, "ocean")
        Screens.rows(list, 3)
        search(main, "ocean", button = true)
        // Submitting ocean a second time, with the button, adds no request: only one was sent in
        // all.
        assertEquals(before + 1, Screens.requests(path))
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_search_result)!!.visibility)

        search(main, "zzqx")
        Host.waitUntil { list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.no_search_result)!!.visibility)
        // With no match, both no_search_result and init_text show.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.init_text)!!.visibility)
    }

    @Test
    fun anEmptyAnswerShowsNothingAndAFailedNextPageLoadsAgainOnTheNextScroll() {
        val main = Screens.main()
        // Waits for home rows before switching tabs, so that failNext hits the search answer.
        Host.waitUntil { (main.findViewById<RecyclerView>(R.id.test_recycler)?.adapter?.itemCount ?: 0) > 0 }
        Screens.tab(main, R.id.search)
        val list = main.findViewById<RecyclerView>(R.id.search_recycler)!!
        val field = main.findViewById<EditText>(R.id.txt_fetch)!!
        // The next filter-article answer comes back as 204, and the list must stay empty.
        Host.server.failNext("filter-article", 204)
        search(main, "ocean")
        assertEquals(0, list.adapter!!.itemCount)
        // Submits report while the second page is made to fail; scrolling must fetch that page
        // again so that six rows can be laid out.
        Screens.dropSecondPage("filter-article") {
            field.setText("report")
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        list.scrollBy(0, 2000)
        Screens.rows(list, 6)
    }
}
