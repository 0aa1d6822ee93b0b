/*
 * Covers the change-password screen reached from the profile tab. It checks a successful change
 * submitted with the keyboard's Done key, local checks that stop the request, and a refusal from
 * the server. setUp runs Host.up before each test. openAndFill assigns main, opens the screen and
 * fills its three fields. signsIn logs in straight through RetroClass.apiService to learn which
 * password the server now accepts.
 */
package com.ralvinex.talk.ui.fragments.profile

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.api.RetroClass
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.ralvinex.talk.ui.fragments.details.Screens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    /**
     * Assigned in openAndFill; here, update and error throw until it has run.
     */
    private lateinit var main: MainActivity
    private val here get() = Screens.nav(main).currentDestination!!.id
    private val update get() = main.findViewById<View>(R.id.updatePassword)!!
    /**
     * Gives null when the layout shows no error.
     */
    private fun error(id: Int) = main.findViewById<TextInputLayout>(id)!!.error?.toString()

    @Before
    fun setUp() {
        Host.up()
    }

    /** Opens Change password from the profile's button and fills its three fields. */
    private fun openAndFill(old: String, new: String, confirm: String) {
        main = Screens.main()
        main.findViewById<BottomNavigationView>(R.id.tabs)!!.selectedItemId = R.id.profile
        Host.waitUntil { main.findViewById<View>(R.id.change_pwd) != null }
        main.findViewById<View>(R.id.change_pwd)!!.performClick()
        Host.waitUntil { here == R.id.changePassword && main.findViewById<View>(R.id.ed_pass) != null }
        main.findViewById<TextView>(R.id.ed_pass)!!.text = old
        main.findViewById<TextView>(R.id.ed_new_pass)!!.text = new
        main.findViewById<TextView>(R.id.ed_confirm_password)!!.text = confirm
    }

    /**
     * runBlocking blocks the test thread until the login answer arrives; body()!! throws if the
     * answer has no body.
     */
    private fun signsIn(email: String, pass: String) =
        runBlocking { RetroClass.apiService.login(mapOf("customer_email" to email, "customer_password" to pass)) }.body()!!.success

    @Test
    fun doneOnConfirmChangesThePasswordShowsTheMessageAndGoesBack() {
        val email = Screens.newAccount("oldpass1")
        openAndFill("oldpass1", "newpass2", "newpass2")
        // Done on the confirm field submits the form without the update button.
        main.findViewById<TextView>(R.id.ed_confirm_password)!!.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Host.waitUntil { here == R.id.profile }
        assertEquals("Your password was changed.", ShadowToast.getTextOfLatestToast())
        // The new password must now work and the old one must be refused.
        assertTrue(signsIn(email, "newpass2"))
        assertEquals(false, signsIn(email, "oldpass1"))
    }

    @Test
    fun shortOrUnmatchedPasswordsAreRefusedBeforeSending() {
        Screens.newAccount()
        // Counting update_password requests here and at the end shows that neither refused attempt
        // was sent.
        val sent = Host.server.requests().count { it.endsWith("update_password") }
        // The old password "abc" is too short and gets ar_pass_error, while the matching "abcd"
        // pair leaves confirm without an error.
        openAndFill("abc", "abcd", "abcd")
        update.performClick()
        assertEquals(main.getString(R.string.ar_pass_error), error(R.id.old_pass_layout))
        assertEquals(null, error(R.id.confirm_layout))
        // Fixing the old password and mismatching the confirmation clears the first error and
        // moves the error to confirm_layout.
        main.findViewById<TextView>(R.id.ed_pass)!!.text = "pass1234"
        main.findViewById<TextView>(R.id.ed_confirm_password)!!.text = "abce"
        update.performClick()
        Host.waitUntil { true }
        assertEquals(null, error(R.id.old_pass_layout))
        assertEquals(null, error(R.id.new_pass_layout))
        assertEquals(main.getString(R.string.ar_pass1_error), error(R.id.confirm_layout))
        assertEquals(main.getString(R.string.ar_check_your_data), ShadowToast.getTextOfLatestToast())
        // After a refusal the button stays enabled and the screen stays on changePassword.
        assertTrue(update.isEnabled)
        assertEquals(R.id.changePassword, here)
        assertEquals(sent, Host.server.requests().count { it.endsWith("update_password") })
    }

    @Test
    fun aWrongOldPasswordShowsTheServersMessageAndStays() {
        Screens.newAccount("oldpass1")
        openAndFill("notmine1", "newpass2", "newpass2")
        update.performClick()
        Host.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The old password is wrong.", ShadowToast.getTextOfLatestToast())
        assertTrue(update.isEnabled)
        assertEquals(R.id.changePassword, here)
    }
}
