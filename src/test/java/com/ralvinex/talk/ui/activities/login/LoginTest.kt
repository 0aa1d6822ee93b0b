/*
 * Drives the Login activity under Robolectric against the server that Host.up() prepares. It
 * covers password sign-in, field validation, a wrong password, a failing and a dropped connection,
 * Facebook sign-in and the log-out path. The Facebook identity comes from talk.facebook.* system
 * properties. Results are read from Host.prefs, the server's recorded requests and device tokens,
 * toasts, dialogs and the next started activity. The Facebook properties are cleared after each
 * test so an identity set by one test cannot reach the next.
 */
package com.ralvinex.talk.ui.activities.login

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.facebook.AccessToken
import com.google.android.material.textfield.TextInputLayout
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.ui.activities.auth.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class LoginTest {
    @Before
    fun setUp() {
        Host.up()
    }

    @After
    fun clearFacebook() {
        // Without this, a test run after the Facebook sign-in would still find an identity, and
        // the cancel test would sign in instead of cancelling.
        listOf("id", "name", "email").forEach { System.clearProperty("talk.facebook.$it") }
    }

    /**
     * A null intent opens Login normally, while an intent carrying a logOut extra runs its log-out
     * path, as the last two intent-based checks do.
     */
    private fun login(intent: Intent? = null) = Robolectric.buildActivity(Login::class.java, intent).setup().get()

    private fun signIn(login: Login, email: String, password: String) {
        login.findViewById<TextView>(R.id.ed_login)!!.text = email
        login.findViewById<TextView>(R.id.ed_pass)!!.text = password
        login.findViewById<View>(R.id.btn_login)!!.performClick()
    }

    /**
     * Waits until Login has started another activity, then takes that intent off the shadow's
     * queue.
     */
    private fun started(login: Login): Intent {
        Host.waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        return shadowOf(login).nextStartedActivity
    }

    private fun logins() = Host.server.requests().count { it == "POST /api/login" }

    @Test
    fun registeredUserSignsInSavesTheSessionAndOpensMain() {
        // The push token and device id are stored before Login opens; the server later holds
        // push-login as this account's device token, so sign-in sends the stored token.
        Host.prefs.edit().putString("PUSH_TOKEN", "push-login").putString("UUID", "device-1").commit()
        val login = login()
        signIn(login, " demo@talk.test ", "demo1234")
        assertEquals(MainActivity::class.java.name, started(login).component!!.className)
        Host.waitUntil { Host.prefs.getBoolean("CONNECTED", false) }
        val p = Host.prefs
        assertEquals("demo@talk.test", p.getString("EMAIL", null))
        // TOKEN_TYPE keeps its trailing space so it can be put straight in front of the access
        // token, as Screens.token() does by concatenation.
        assertEquals("Bearer ", p.getString("TOKEN_TYPE", null))
        assertNotNull(p.getString("ACCESS_TOKEN", null))
        assertTrue(p.getInt("USER_ID", 0) > 0)
        assertNotNull(p.getString("F_NAME", null))
        assertFalse(p.getBoolean("SSO", true))
        assertEquals("push-login", Host.server.deviceToken("demo@talk.test"))
        assertTrue(login.isFinishing)
    }

    @Test
    fun badEmailOrShortPasswordShowsFieldErrorsAndSendsNothing() {
        val login = login()
        val before = logins()
        signIn(login, "demo@talk", "abc")
        // Validation happens on the click without a request, so there is nothing to wait for, and
        // a condition that is true at once is enough before reading the errors.
        Host.waitUntil { true }
        assertEquals(login.getString(R.string.ar_mail_error), login.findViewById<TextInputLayout>(R.id.login_layout)!!.error)
        assertEquals(login.getString(R.string.ar_pass_error), login.findViewById<TextInputLayout>(R.id.pass_layout)!!.error)
        assertEquals(login.getString(R.string.ar_check_your_data), ShadowToast.getTextOfLatestToast())
        assertTrue(login.findViewById<View>(R.id.btn_login)!!.isEnabled)
        // An unchanged login count shows that a rejected form sends nothing.
        assertEquals(before, logins())
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val login = login()
        signIn(login, "demo@talk.test", "wrong-pass")
        Host.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong e-mail or password.", ShadowToast.getTextOfLatestToast())
        assertTrue(login.findViewById<View>(R.id.btn_login)!!.isEnabled)
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(Host.prefs.getBoolean("CONNECTED", false))
    }

    /** A failing server (HTTP 500) is what Login reads as down; a closed port gives OkHttp's "Failed to connect", which it does not match. */
    @Test
    fun failingServerStoresServerDownAndShowsTheWindow() {
        val login = login()
        Host.server.failNext("login", 500)
        signIn(login, "demo@talk.test", "demo1234")
        // SERVER_DOWN holds the time of the failure in milliseconds; the next line requires it to
        // be less than 60000 ms old.
        Host.waitUntil { Host.prefs.getLong("SERVER_DOWN", 0) > 0 }
        assertTrue(System.currentTimeMillis() - Host.prefs.getLong("SERVER_DOWN", 0) < 60000)
        // The latest dialog is the server-down window, and its progress_value view is what
        // identifies it.
        val window = ShadowDialog.getLatestDialog()
        assertTrue(window.isShowing)
        assertNotNull(window.findViewById<View>(R.id.progress_value))
        assertTrue(login.findViewById<View>(R.id.btn_login)!!.isEnabled)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun facebookIdentitySignsInTheSsoAccountAndLogOutSignsOutOfFacebook() {
        // The nanoTime id gives a new Facebook identity, and so a new SSO account, on each run;
        // the e-mail is derived from it.
        val id = System.nanoTime().toString()
        val email = "fb$id@talk.test"
        System.setProperty("talk.facebook.id", id)
        System.setProperty("talk.facebook.name", "Ada Lovelace")
        System.setProperty("talk.facebook.email", email)
        val login = login()
        login.findViewById<View>(R.id.btn_login_fb)!!.performClick()
        assertEquals(MainActivity::class.java.name, started(login).component!!.className)
        Host.waitUntil { Host.prefs.getBoolean("CONNECTED", false) }
        assertTrue(Host.server.hasAccount(email))
        assertTrue(Host.prefs.getBoolean("SSO", false))
        // The single name property is split at its space: the first word goes to F_NAME and the
        // second to L_NAME.
        assertEquals("Ada", Host.prefs.getString("F_NAME", null))
        assertEquals("Lovelace", Host.prefs.getString("L_NAME", null))
        assertNotNull(AccessToken.getCurrentAccessToken())

        // Opening Login with logOut set signs out, so afterwards the Facebook access token is gone
        // and CONNECTED is false.
        login(Intent(Host.context, Login::class.java).putExtra("logOut", "1"))
        assertNull(AccessToken.getCurrentAccessToken())
        assertFalse(Host.prefs.getBoolean("CONNECTED", false))
    }

    @Test
    fun noFacebookIdentityCancelsAndTheButtonsComeBack() {
        val login = login()
        val fb = login.findViewById<View>(R.id.btn_login_fb)!!
        // With no identity properties set, the Facebook sign-in cancels. The button is disabled
        // while it runs and comes back enabled when the cancel arrives.
        fb.performClick()
        assertFalse(fb.isEnabled)
        Host.waitUntil { fb.isEnabled }
        assertEquals("Login with Facebook canceled.", ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, login.findViewById<View>(R.id.progress)!!.visibility)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun staleTokenOnHomeReturnsToLoginWhichClearsTheSession() {
        // The server rejects this stored session's token. The push token and device id are stored
        // as well, to check that logging out keeps them.
        Host.prefs.edit().putBoolean("CONNECTED", true).putString("TOKEN_TYPE", "Bearer ")
            .putString("ACCESS_TOKEN", "stale-token").putString("EMAIL", "demo@talk.test")
            .putString("PUSH_TOKEN", "push-kept").putString("UUID", "device-kept").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity sends the stale token and is refused. It then starts Login with a logOut
        // extra and finishes.
        Host.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Login::class.java.name, intent.component!!.className)
        assertTrue(intent.hasExtra("logOut"))
        assertTrue(main.isFinishing)

        // Login opened with that same intent clears CONNECTED, ACCESS_TOKEN and EMAIL but keeps
        // PUSH_TOKEN and UUID.
        login(intent)
        assertFalse(Host.prefs.getBoolean("CONNECTED", false))
        assertNull(Host.prefs.getString("ACCESS_TOKEN", null))
        assertNull(Host.prefs.getString("EMAIL", null))
        assertEquals("push-kept", Host.prefs.getString("PUSH_TOKEN", null))
        assertEquals("device-kept", Host.prefs.getString("UUID", null))
    }

    @Test
    fun aDroppedConnectionShowsTheErrorAndTheButtonComesBack() {
        val login = login()
        Host.server.failNext("login", 0)
        signIn(login, "demo@talk.test", "demo1234")
        Host.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // Unlike the 500 case, this failure reaches Login as an exception. Its toast starts with
        // "Exception handled", no activity starts and the button is usable again.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exception handled"))
        assertTrue(login.findViewById<View>(R.id.btn_login)!!.isEnabled)
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
