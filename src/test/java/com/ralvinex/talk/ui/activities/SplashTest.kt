/*
 * Checks where Splash routes under each start condition, with Host.up run before every test. A
 * fresh install goes to Login after storing a push token and a device id, and a saved session goes
 * to MainActivity. An unsent token is sent first and stays unsent if the call fails. A missing
 * network shows a retrying dialog. A recent SERVER_DOWN time shows the countdown, while an old one
 * is cleared.
 */
package com.ralvinex.talk.ui.activities

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.ralvinex.talk.ui.activities.login.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Before
    fun setUp() {
        Host.up()
    }

    /**
     * Builds Splash, pumps the looper until Splash starts another activity, checks that Splash is
     * finishing, and returns that intent.
     */
    private fun routeFromSplash(): Intent {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        Host.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun freshInstallGetsPushTokenAndDeviceIdThenRoutesToLogin() {
        assertEquals(Login::class.java.name, routeFromSplash().component!!.className)
        assertNotEquals("", Host.prefs.getString("PUSH_TOKEN", ""))
        assertNotEquals("", Host.prefs.getString("UUID", ""))
    }

    @Test
    fun signedInUserRoutesToMainWithFiveTabs() {
        // The flags are written straight into prefs, without signing in at the server.
        Host.prefs.edit().putBoolean("CONNECTED", true).putBoolean("TOKEN_SENT", true)
            .putString("PUSH_TOKEN", "device-token").commit()
        val intent = routeFromSplash()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Building MainActivity from the routed intent keeps any extras that Splash put into it.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.tabs)!!
        assertEquals(listOf(R.id.home, R.id.search, R.id.favorites, R.id.premium, R.id.profile),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId })
    }

    @Test
    fun signedInUsersUnsentTokenIsSentThenMainOpens() {
        Host.signIn()
        // A token based on nanoTime differs from any token an earlier test sent, so a match at the
        // server shows that this run sent it.
        val token = "push-${System.nanoTime()}"
        Host.prefs.edit().putString("PUSH_TOKEN", token).putBoolean("TOKEN_SENT", false).commit()
        assertEquals(MainActivity::class.java.name, routeFromSplash().component!!.className)
        assertEquals(token, Host.server.deviceToken("demo@talk.test"))
        assertTrue(Host.prefs.getBoolean("TOKEN_SENT", false))
    }

    /** 500 answers an error status; 0 drops the connection, so the call throws. */
    @Test
    fun aFailedTokenSendStillOpensMainAndLeavesTheTokenUnsent() {
        Host.signIn()
        // Both failures run in one test, and the prefs are reset to unsent before each one.
        for (status in listOf(500, 0)) {
            Host.prefs.edit().putString("PUSH_TOKEN", "push-unsent").putBoolean("TOKEN_SENT", false).commit()
            // failNext arms a failure, with this status, for the refresh_token call that the
            // routing makes.
            Host.server.failNext("refresh_token", status)
            assertEquals(MainActivity::class.java.name, routeFromSplash().component!!.className)
            assertFalse(Host.prefs.getBoolean("TOKEN_SENT", true))
        }
    }

    @Test
    fun noNetworkShowsADialogWhoseOkRetries() {
        val cm = Host.context.getSystemService(ConnectivityManager::class.java)!!
        // The current network info is saved so it can be restored after networkUp(null) clears it.
        val wifi = cm.activeNetworkInfo
        Host.networkUp(null)
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        Host.waitUntil { true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(splash.getString(R.string.ar_check_internet), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        assertNull(shadowOf(splash).peekNextStartedActivity())

        // All three calls are needed: networkUp(null) cleared the active info and the default
        // flag, and networkUp with a transport sets only the capabilities.
        shadowOf(cm).setActiveNetworkInfo(wifi)
        shadowOf(cm).setDefaultNetworkActive(true)
        Host.networkUp(NetworkCapabilities.TRANSPORT_WIFI)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertFalse(dialog.isShowing)
        assertEquals(Login::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRecentServerDownMarkShowsTheCountdownAndAnOldOneIsCleared() {
        // A mark from 20 seconds ago brings up the window and the toast. The 70-second mark below
        // is old enough to be reset to 0 and routed normally.
        Host.prefs.edit().putLong("SERVER_DOWN", System.currentTimeMillis() - 20000).commit()
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        Host.waitUntil { true }
        val window = ShadowDialog.getLatestDialog()
        assertTrue(window.isShowing)
        assertNotNull(window.findViewById<View>(R.id.progress_value))
        assertEquals("Server Down! Retry in 2 minutes please.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(splash).peekNextStartedActivity())

        // ShadowDialog.reset forgets the first window, so a null latest dialog afterwards shows
        // that no new window opened.
        ShadowDialog.reset()
        Host.prefs.edit().putLong("SERVER_DOWN", System.currentTimeMillis() - 70000).commit()
        assertEquals(Login::class.java.name, routeFromSplash().component!!.className)
        assertEquals(0L, Host.prefs.getLong("SERVER_DOWN", -1))
        assertNull(ShadowDialog.getLatestDialog())
    }
}
