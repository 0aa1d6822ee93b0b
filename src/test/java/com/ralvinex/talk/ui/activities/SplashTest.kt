package com.ralvinex.talk.ui.activities

import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.ralvinex.talk.ui.activities.login.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Before
    fun setUp() {
        Host.up()
    }

    private fun routeFromSplash(): Intent {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        Host.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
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
        Host.prefs.edit().putBoolean("CONNECTED", true).putBoolean("TOKEN_SENT", true)
            .putString("PUSH_TOKEN", "device-token").commit()
        val intent = routeFromSplash()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.tabs)!!
        assertEquals(listOf(R.id.home, R.id.search, R.id.favorites, R.id.premium, R.id.profile),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId })
    }
}
