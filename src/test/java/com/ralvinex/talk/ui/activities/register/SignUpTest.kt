/*
 * Tests the SignUp activity against the test server. The server fills the country dropdown, and a
 * valid form registers the account and opens MainActivity as a new task. Local checks or a server
 * refusal keep the user on the form. setUp waits until the country field has an adapter, so every
 * test starts after the countries have loaded. fill types every field, picks a country and clicks
 * sign-up, with defaults that tests override only for the rule they probe.
 */
package com.ralvinex.talk.ui.activities.register

import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.ui.activities.auth.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    private lateinit var signUp: SignUp

    @Before
    fun setUp() {
        Host.up()
        signUp = Robolectric.buildActivity(SignUp::class.java).setup().get()
        // The adapter is set only when the asynchronous country load finishes, and the refusal
        // test relies on the list being loaded.
        Host.waitUntil { country().adapter != null }
    }

    private fun country() = signUp.findViewById<AutoCompleteTextView>(R.id.ed_country)!!

    private fun fill(email: String, pass: String = "secret1", confirm: String = pass, country: String = "France") {
        mapOf(R.id.ed_name to "Grace Hopper", R.id.ed_mail to email, R.id.ed_phone to "+33 1 23 45 67",
            R.id.ed_pass to pass, R.id.ed_confirm_pass to confirm, R.id.ed_dob to "1906-12-09",
            R.id.ed_address to "Paris").forEach { (id, text) -> signUp.findViewById<TextView>(id)!!.text = text }
        // Passing false sets the text without filtering or opening the dropdown; the value is
        // still checked against the loaded countries.
        country().setText(country, false)
        signUp.findViewById<View>(R.id.btn_sign_up)!!.performClick()
    }

    /**
     * Returns null when the layout shows no error, which is what the e-mail field must show in the
     * refusal test.
     */
    private fun error(id: Int) = signUp.findViewById<TextInputLayout>(id)!!.error?.toString()

    private fun registers() = Host.server.requests().count { it == "POST /api/register" }

    @Test
    fun countriesFillTheDropdownAndANewAccountIsSavedAndOpensMain() {
        val adapter = country().adapter
        // The dropdown keeps the order the server gives, not an alphabetical one.
        assertEquals(listOf("Tunisia", "France", "Morocco", "Canada", "Belgium"), (0 until adapter.count).map { adapter.getItem(it) })
        val email = "new${System.nanoTime()}@talk.test"
        fill(email)
        Host.waitUntil { shadowOf(signUp).peekNextStartedActivity() != null }
        val intent = shadowOf(signUp).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // With CLEAR_TASK the old task is cleared, so Back from MainActivity cannot return to the
        // sign-up form.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        Host.waitUntil { Host.prefs.getBoolean("CONNECTED", false) }
        assertEquals(email, Host.prefs.getString("EMAIL", null))
        // The full-name field is split at its space into F_NAME and L_NAME, and the chosen country
        // is stored under PAYS.
        assertEquals("Grace", Host.prefs.getString("F_NAME", null))
        assertEquals("Hopper", Host.prefs.getString("L_NAME", null))
        assertEquals("France", Host.prefs.getString("PAYS", null))
        assertFalse(Host.prefs.getBoolean("SSO", true))
        assertTrue(Host.server.hasAccount(email))
        assertTrue(signUp.isFinishing)
    }

    @Test
    fun differingConfirmationOrAnUnlistedCountryIsRefusedAndNothingSent() {
        val before = registers()
        // Breaks two rules at once: the confirmation differs and the country is not listed. Both
        // errors show together, while the valid e-mail gets none.
        fill("refused${System.nanoTime()}@talk.test", confirm = "secret2", country = "Atlantis")
        // Validation is local and sends nothing, so there is no response to wait for.
        Host.waitUntil { true }
        assertEquals(signUp.getString(R.string.ar_pass1_error), error(R.id.confirm_layout))
        assertEquals(signUp.getString(R.string.sign_up_field_error), error(R.id.country_layout))
        assertNull(error(R.id.mail_layout))
        assertEquals(signUp.getString(R.string.ar_check_your_data), ShadowToast.getTextOfLatestToast())
        assertTrue(signUp.findViewById<View>(R.id.btn_sign_up)!!.isEnabled)
        // An unchanged register count shows that the refused form never reached the server.
        assertEquals(before, registers())
    }

    @Test
    fun anEmailAlreadyUsedShowsTheServersMessage() {
        // This address already has an account, so the form passes local checks and the server
        // refuses it.
        fill("demo@talk.test")
        Host.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This e-mail is already used by another account.", ShadowToast.getTextOfLatestToast())
        assertTrue(signUp.findViewById<View>(R.id.btn_sign_up)!!.isEnabled)
        assertNull(shadowOf(signUp).nextStartedActivity)
        assertFalse(Host.prefs.getBoolean("CONNECTED", false))
    }

    @Test
    fun aDroppedConnectionShowsTheError() {
        Host.server.failNext("register", 0)
        fill("dropped${System.nanoTime()}@talk.test")
        Host.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // The failed request surfaces as an exception message, and no activity starts.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exception handled"))
        assertNull(shadowOf(signUp).nextStartedActivity)
    }
}
