/*
 * Tests the Favorites tab. It covers an article liked in Details being listed, removing the last
 * favourite to show the empty view, a tap opening Details and playing it, paging on scroll with a
 * retry after a failure, and an expired token sending the user to Login. Favourites are set up
 * through the server, either by a heart tap in Details or by calling syncFav directly.
 * openFavorites selects the bottom tab and waits until the expected number of rows is laid out.
 */
package com.ralvinex.talk.ui.fragments.favorites

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.api.RetroClass
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.ralvinex.talk.ui.activities.auth.Screens as Lists
import com.ralvinex.talk.ui.activities.login.Login
import com.ralvinex.talk.ui.fragments.details.Screens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private lateinit var main: MainActivity
    private val list get() = main.findViewById<RecyclerView>(R.id.fav_recycler)!!
    /**
     * Rows come from the RecyclerView's laid-out children, so i counts rows on screen, not adapter
     * positions.
     */
    private fun row(i: Int) = list.getChildAt(i)!!
    private fun title(i: Int) = row(i).findViewById<TextView>(R.id.sound_title)!!.text.toString()

    @Before
    fun setUp() {
        Host.up()
    }

    private fun openFavorites(rows: Int) {
        main.findViewById<BottomNavigationView>(R.id.tabs)!!.selectedItemId = R.id.favorites
        // Waits on childCount rather than itemCount because the title and tap checks read laid-out
        // views.
        Host.waitUntil { main.findViewById<View>(R.id.fav_recycler) != null && list.childCount == rows }
    }

    @Test
    fun articleLikedInDetailsIsListed() {
        // A fresh account makes the article liked here its only favourite, so the list has exactly
        // one row.
        Screens.newAccount()
        val liked = Screens.articles(4)[1]
        main = Screens.main()
        Screens.openDetails(main, Screens.articles(4), 1)
        Host.waitUntil { Screens.icon(main.findViewById<ImageView>(R.id.like)!!) == R.drawable.ic_empty_heart }
        main.findViewById<View>(R.id.like)!!.performClick()
        Host.waitUntil { Screens.icon(main.findViewById<ImageView>(R.id.like)!!) == R.drawable.ic_filled_heart }
        openFavorites(1)
        assertEquals(liked.title, title(0))
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_fav)!!.visibility)
    }

    @Test
    fun removingTheLastFavouriteEmptiesTheListAndShowsNoFav() {
        Screens.newAccount()
        val id = Screens.articles(4)[1].id
        // Marks the article as a favourite on the server without the UI, for an account that has
        // no other favourites.
        runBlocking { RetroClass.apiService.syncFav(Screens.token(), mapOf("article_id" to id)) }
        main = Screens.main()
        openFavorites(1)
        (row(0).findViewById<View>(R.id.ic_like)!!.parent as View).performClick()
        // The tap goes to the like icon's parent. The wait then needs both the row to vanish and
        // the server to report the article is no longer a favourite.
        Host.waitUntil { list.childCount == 0 && !Screens.isFav(id) }
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.no_fav)!!.visibility)
    }

    @Test
    fun tappingAFavouriteOpensDetailsAndPlaysIt() {
        Host.signIn()
        main = Screens.main()
        openFavorites(4) // the demo user's first page of 5 favourites
        val first = title(0)
        // Four rows are laid out at first, and the wait is for the adapter to hold all five items
        // of the first page.
        Host.waitUntil { list.adapter!!.itemCount == 5 }
        val tapped = title(1)
        row(1).findViewById<View>(R.id.imageView)!!.performClick()
        Host.waitUntil { Screens.nav(main).currentDestination!!.id == R.id.details }
        // App.livePodcast holds the tapped article, and the player's data source is its sound URL.
        assertEquals(tapped, App.livePodcast.title)
        assertEquals(DataSource.toDataSource(App.livePodcast.soundUrl), shadowOf(App.mediaPlayer).dataSource)
        main.onBackPressed() // a new view and adapter: the list starts again from page 1
        Host.waitUntil { main.findViewById<RecyclerView>(R.id.fav_recycler)?.adapter?.itemCount == 5 && list.childCount > 0 }
        assertEquals(first, title(0))
    }

    @Test
    fun scrollingLoadsTheNextPageOnceUpToTheLastAndAgainAfterAFailure() {
        Host.signIn()
        main = Screens.main()
        // Waits for Home's list first, so its loading is done before the favourites' second page
        // is made to fail.
        Host.waitUntil { (main.findViewById<RecyclerView>(R.id.test_recycler)?.adapter?.itemCount ?: 0) > 0 }
        Lists.dropSecondPage("my-favorites") {
            main.findViewById<BottomNavigationView>(R.id.tabs)!!.selectedItemId = R.id.favorites
        }
        val inserted = Lists.insertions(list.adapter!!)
        // Scrolling up and then down reaches the end again, which requests the page that failed.
        list.scrollBy(0, -2000); list.scrollBy(0, 2000)
        Host.waitUntil { list.adapter!!.itemCount == 5 }
        // Exactly one insertion is recorded, at 4, so the retried page was added once after the
        // rows already shown.
        assertEquals(listOf(4), inserted)
        list.scrollBy(0, -2000); list.scrollBy(0, 2000)
        Host.waitUntil { true }
        // Another scroll at the last page adds nothing, and the count stays at 5.
        assertEquals(5, list.adapter!!.itemCount)
    }

    @Test
    fun anExpiredSessionLogsOut() {
        Host.signIn()
        main = Screens.main()
        // Home loads with the valid token first, so only Favorites meets the expired one.
        Host.waitUntil { (main.findViewById<RecyclerView>(R.id.test_recycler)?.adapter?.itemCount ?: 0) > 0 }
        // Replaces the stored token with one the server rejects, after Home has already loaded.
        Host.prefs.edit().putString("ACCESS_TOKEN", "expired").commit()
        main.findViewById<BottomNavigationView>(R.id.tabs)!!.selectedItemId = R.id.favorites
        Host.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Login::class.java.name, intent.component!!.className)
        // Favorites starts Login with logOut set to "1", the extra that runs Login's sign-out, and
        // finishes MainActivity.
        assertEquals("1", intent.getStringExtra("logOut"))
        assertTrue(main.isFinishing)
    }
}
