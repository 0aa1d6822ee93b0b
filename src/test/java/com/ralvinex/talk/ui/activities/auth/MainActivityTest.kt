/*
 * Drives MainActivity through the Screens helpers. Each bottom tab must bring up its own
 * destination and fragment. Reselecting Home after opening a category must return to the Home
 * root. A SERVER_DOWN time in prefs must either open the countdown window or be cleared.
 */
package com.ralvinex.talk.ui.activities.auth

import android.widget.TextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import androidx.recyclerview.widget.RecyclerView
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.ui.activities.auth.Screens.nav
import com.ralvinex.talk.ui.activities.auth.Screens.shown
import com.ralvinex.talk.ui.activities.auth.Screens.tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun eachTabOpensItsScreenAndReselectingPopsBackToItsRoot() {
        val main = Screens.main()
        // Home comes last, so the loop ends on Home, where the category list used next lives.
        val screens = mapOf(R.id.search to "Search", R.id.favorites to "Favorites", R.id.premium to "Premium",
            R.id.profile to "Profile", R.id.home to "Home")
        for ((id, name) in screens) {
            tab(main, id)
            assertEquals(id, nav(main).currentDestination!!.id)
            assertEquals(name, shown(main).javaClass.simpleName)
        }
        val list = main.findViewById<RecyclerView>(R.id.test_recycler)!!
        // Waits for 7 rows, then lays them out so that position 0 has a view holder to click.
        Screens.rows(list, 7)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.more)!!.performClick()
        // The category opens asynchronously, so the test waits for the shown fragment to change.
        Host.waitUntil { shown(main).javaClass.simpleName == "CategoryList" }
        tab(main, R.id.home)
        assertEquals(R.id.home, nav(main).currentDestination!!.id)
        assertEquals("Home", shown(main).javaClass.simpleName)
    }

    @Test
    fun aRecentServerDownMarkShowsTheWindowAndAnOldOneIsCleared() {
        Host.up()
        Host.signIn()
        // With 19.5 seconds already gone, the bar is expected at 20. This toast spaces its
        // punctuation differently from the one Splash shows.
        Host.prefs.edit().putLong("SERVER_DOWN", System.currentTimeMillis() - 19500).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Host.waitUntil { true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(20, dialog.findViewById<LinearProgressIndicator>(R.id.progressBar)!!.progress)
        assertEquals("Server Down ! Retry in 2 minutes please .", ShadowToast.getTextOfLatestToast())

        ShadowDialog.reset()
        Host.prefs.edit().putLong("SERVER_DOWN", System.currentTimeMillis() - 70000).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // This is checked right after setup, with no looper idling, so the old mark is cleared
        // while the activity is created.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(0L, Host.prefs.getLong("SERVER_DOWN", -1))
    }
}
