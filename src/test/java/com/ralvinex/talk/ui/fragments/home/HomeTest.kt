/*
 * Drives MainActivity's home screen under Robolectric. It checks how category rows lay out article
 * tiles and whether they survive recycling and take new categories. It also checks the switch
 * between the pub web view and the header image, opening details or a category list, and how
 * failed or offline loads are reported. Most tests start from home(), which builds the activity
 * with Screens.main and lays out the first seven positions of test_recycler before row() reads
 * them. Expected labels, titles and ids are those the Host server answers with.
 */
package com.ralvinex.talk.ui.fragments.home

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.adapters.HomeAdapter
import com.ralvinex.talk.models.Article
import com.ralvinex.talk.models.Category
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.ralvinex.talk.ui.activities.auth.Screens
import com.ralvinex.talk.ui.activities.auth.Screens.nav
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The tall h4000dp screen lets all seven rows be laid out together, so no test here needs to
 * scroll to reach a row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class HomeTest {
    /**
     * Titles and tiles are in matching order: index 0 is the big tile and indexes 1 to 4 are the
     * small ones, which are the only ones the visibility checks read.
     */
    private val titles = listOf(R.id.title_pod, R.id.title_pod1, R.id.title_pod2, R.id.title_pod3, R.id.title_pod4)
    private val tiles = listOf(R.id.big_pod, R.id.mini_pod1, R.id.mini_pod2, R.id.mini_pod3, R.id.mini_pod4)

    private fun home(): Pair<MainActivity, RecyclerView> {
        val main = Screens.main()
        val list = main.findViewById<RecyclerView>(R.id.test_recycler)!!
        Screens.rows(list, 7)
        return main to list
    }

    /**
     * Throws a NullPointerException if position i has no bound view holder, so it is used only
     * after rows were laid out.
     */
    private fun row(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun categoriesShowAsRowsWithUpToFiveTitledTilesTheRestHidden() {
        val (_, list) = home()
        val labels = listOf("World", "Science", "Culture", "Sport", "Health", "Technology")
        // small tiles 1..4 per article count: V visible, I invisible (keeps its space), G gone
        val hidden = mapOf(6 to "VVVV", 5 to "VVVV", 4 to "VVVI", 3 to "VVGG", 2 to "VIGG", 1 to "GGGG")
        val flags = mapOf(View.VISIBLE to 'V', View.INVISIBLE to 'I', View.GONE to 'G')
        for ((i, label) in labels.withIndex()) {
            val row = row(list, i)
            // Row i holds 6 - i articles, from six in World down to one in Technology; Sport at i
            // = 3 has three, so its small tiles read VVGG.
            val n = 6 - i
            assertEquals(label, row.findViewById<TextView>(R.id.textView)!!.text.toString())
            // Turns the visibility of small titles 1 to 4 into four letters through flags; the
            // next line checks the tiles the same way.
            assertEquals(hidden[n], (1..4).joinToString("") { "${flags[row.findViewById<View>(titles[it])!!.visibility]}" })
            assertEquals(hidden[n], (1..4).joinToString("") { "${flags[row.findViewById<View>(tiles[it])!!.visibility]}" })
            // At most five titles exist, so six-article World still yields five strings.
            val shown = titles.take(minOf(n, 5)).map { row.findViewById<TextView>(it)!!.text.toString() }
            assertTrue(shown.all { it.isNotEmpty() })
            if (i == 0) assertEquals(listOf("Morning world report", "Elections across the sea", "Trade routes",
                "City of rivers", "Border stories"), shown)
        }
        assertEquals(View.GONE, row(list, 6).visibility)
    }

    @Test
    @Config(qualifiers = "w360dp-h520dp")
    fun aRowRecycledByScrollingShowsItsOwnCategorysTiles() {
        val (_, list) = home()
        // Scrolling down and back up on the short w360dp-h520dp screen takes row 0 off screen, so
        // its returning holder may first have shown another category.
        repeat(20) { list.scrollBy(0, 300); Screens.layOut(list) }
        repeat(20) { list.scrollBy(0, -300); Screens.layOut(list) }
        Host.waitUntil { true }
        val row = row(list, 0)
        assertEquals("World", row.findViewById<TextView>(R.id.textView)!!.text.toString())
        assertEquals(View.VISIBLE, row.visibility)
        // World has six articles, so all eight small titles and tiles must be visible again, not
        // left in another row's hidden states.
        assertEquals(List(8) { View.VISIBLE }, (titles.drop(1) + tiles.drop(1)).map { row.findViewById<View>(it)!!.visibility })
    }

    @Test
    fun newCategoriesAreInsertedAtTheirOwnPositions() {
        val adapter = home().second.adapter as HomeAdapter
        val inserted = Screens.insertions(adapter)
        adapter.addNewCategories(listOf(Category(9, "New", arrayListOf()), Category(10, "Newer", arrayListOf())))
        // The two new categories are announced at positions 0 and 1.
        assertEquals(listOf(0, 1), inserted)
    }

    @Test
    fun pubTrueShowsTheWebViewWithTheLinkAndFalseTheHeaderImage() {
        // Turns pub on before the activity is built; the finally block turns it off even when an
        // assertion fails, so the second half sees it off.
        Host.up().setPub(true)
        try {
            val (main, _) = home()
            val web = main.findViewById<WebView>(R.id.pub_view)!!
            Host.waitUntil { web.visibility == View.VISIBLE }
            assertEquals(Host.server.rootUrl() + "pub.html", shadowOf(web).lastLoadedUrl)
            assertEquals(View.GONE, main.findViewById<View>(R.id.header_img)!!.visibility)
        } finally {
            Host.server.setPub(false)
        }
        // With pub off the web view ends GONE and never loaded a URL.
        val (main, _) = home()
        Host.waitUntil { main.findViewById<View>(R.id.pub_view)!!.visibility == View.GONE }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.header_img)!!.visibility)
        assertEquals(null, shadowOf(main.findViewById<WebView>(R.id.pub_view)!!).lastLoadedUrl)
    }

    @Test
    fun tappingAnArticleOpensDetailsOnceWithItsCategoryAsThePlaylist() {
        val (main, list) = home()
        // Row 1 is Science; mini_pod2 is its third tile, and the double click below must push
        // details once, with home directly underneath.
        val tile = row(list, 1).findViewById<View>(R.id.mini_pod2)!!
        tile.performClick()
        tile.performClick()
        Host.waitUntil { true }
        assertEquals(R.id.details, nav(main).currentDestination!!.id)
        assertEquals(R.id.home, nav(main).previousBackStackEntry!!.destination.id)
        // Science's articles carry ids 7 to 11, so big_pod, mini_pod1 and mini_pod2 are 7, 8 and
        // 9, and the whole category becomes the playlist.
        assertEquals(9, nav(main).currentBackStackEntry!!.arguments!!.getParcelable<Article>("podCast")!!.id)
        assertEquals((7..11).toList(), App.livePlaylist.map { it.id })
    }

    @Test
    fun tappingACategoryOpensItsListWithItsNameAndArticles() {
        val (main, list) = home()
        row(list, 2).findViewById<View>(R.id.textView)!!.performClick()
        Host.waitUntil { main.findViewById<View>(R.id.categoryList_recycler) != null }
        assertEquals(R.id.categoryList, nav(main).currentDestination!!.id)
        assertEquals("Culture", main.findViewById<TextView>(R.id.fragment_title)!!.text.toString())
        val items = main.findViewById<RecyclerView>(R.id.categoryList_recycler)!!
        Screens.rows(items, 4)
        assertEquals(listOf("The oldest library", "Street music", "Film of the week", "Ocean painters"),
            (0 until 4).map { items.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title)!!.text.toString() })
    }

    @Test
    fun aDroppedAnswerIsReported() {
        // Makes the next homePage answer fail, and the toast must carry the error text of the
        // cut-short response.
        Host.server.failNext("homePage", 0)
        Screens.main()
        Host.waitUntil { ShadowToast.getTextOfLatestToast()?.contains("unexpected end of stream") == true }
    }

    @Test
    fun offlineAsksNothing() {
        Host.up()
        Host.signIn()
        Host.networkUp(null)
        // Counting /api/homePage requests before and after building a new activity shows that the
        // offline start sent none.
        val before = Screens.requests("/api/homePage")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Host.waitUntil { true }
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast())
        assertEquals(before, Screens.requests("/api/homePage"))
    }
}
