/*
 * Covers the profile tab: showing the stored user, sending an edit, and refusing bad input
 * locally. openProfile assigns main, selects the profile tab and waits until the country field's
 * adapter holds five entries. Only then do the text, type, error and country helpers have views to
 * read. Host.up runs before each test, and Host.prefs shows what the app stored after an update.
 */
package com.ralvinex.talk.ui.fragments.profile

import android.view.View
import android.widget.AutoCompleteTextView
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private lateinit var main: MainActivity
    private fun text(id: Int) = main.findViewById<TextView>(id)!!.text.toString()
    private fun type(id: Int, s: String) = main.findViewById<TextView>(id)!!.setText(s)
    private fun error(id: Int) = main.findViewById<TextInputLayout>(id)!!.error?.toString()
    private val country get() = main.findViewById<AutoCompleteTextView>(R.id.ed_country)!!

    @Before
    fun setUp() {
        Host.up()
    }

    private fun openProfile() {
        main = Screens.main()
        main.findViewById<BottomNavigationView>(R.id.tabs)!!.selectedItemId = R.id.profile
        // Five adapter entries mean the country list has loaded, so country checks are not made
        // against an empty adapter.
        Host.waitUntil { main.findViewById<View>(R.id.ed_country) != null && country.adapter?.count == 5 }
    }

    @Test
    fun showsTheStoredUserAndFillsTheCountries() {
        Host.signIn()
        openProfile()
        assertEquals("Demo", text(R.id.first_name))
        assertEquals("Listener", text(R.id.last_name))
        assertEquals("demo@talk.test", text(R.id.mail_edit))
        assertEquals("Tunis", text(R.id.city_edit))
        assertEquals("Tunisia", text(R.id.ed_country))
        assertEquals(listOf("First name", "Last name", "E-mail", "Phone", "Address", "Country"),
            listOf(R.id.user_label, R.id.user_label1, R.id.mail_label, R.id.phone_label, R.id.city_label, R.id.country).map { text(it) })
        // The adapter holds country names, with France at index 1.
        assertEquals("France", country.adapter.getItem(1))
    }

    @Test
    fun editSendsTheProfileAndStoresTheUpdatedUserWhoseMessageShowsOnce() {
        Screens.newAccount()
        openProfile()
        // nanoTime keeps the new email unique across runs, so the update never collides with an
        // existing account.
        val email = "z${System.nanoTime()}@talk.test"
        // setText with false fills the AutoCompleteTextView without filtering, so no dropdown
        // opens.
        type(R.id.first_name, "Zoe"); type(R.id.mail_edit, email); type(R.id.city_edit, "Lyon"); country.setText("Belgium", false)
        main.findViewById<View>(R.id.edit_profile)!!.performClick()
        Host.waitUntil { Host.prefs.getString("F_NAME", "") == "Zoe" }
        assertEquals("Your profile was updated.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(email, "Belgium"), listOf(Host.prefs.getString("EMAIL", ""), Host.prefs.getString("PAYS", "")))
        // Logging in with the new email and pass1234 shows that the server stored the edit, not
        // just the app.
        val user = runBlocking { RetroClass.apiService.login(mapOf("customer_email" to email, "customer_password" to "pass1234")) }.body()!!.user!!.details
        assertEquals(listOf("Zoe", "Lyon", "Belgium"), listOf(user.firstName, user.city, user.country))

        // Opening change password and coming back rebuilds the profile view; an unchanged toast
        // count means the update message is not shown again.
        val shown = ShadowToast.shownToastCount()
        main.findViewById<View>(R.id.change_pwd)!!.performClick()
        Host.waitUntil { main.findViewById<View>(R.id.ed_pass) != null }
        main.onBackPressed()
        Host.waitUntil { main.findViewById<View>(R.id.ed_country) != null && country.adapter?.count == 5 }
        assertEquals(shown, ShadowToast.shownToastCount())
    }

    @Test
    fun emptyFieldsAndUnknownCountryAreRefusedBeforeSending() {
        Screens.newAccount()
        openProfile()
        val sent = Host.server.requests().count { it.endsWith("update-profil") }
        // A single space counts as an empty last name, and Atlantis is not among the loaded
        // countries.
        type(R.id.last_name, " "); country.setText("Atlantis", false)
        main.findViewById<View>(R.id.edit_profile)!!.performClick()
        Host.waitUntil { true }
        val fieldError = main.getString(R.string.sign_up_field_error)
        assertEquals(fieldError, error(R.id.last_name_layout))
        assertEquals(fieldError, error(R.id.country_layout))
        // The untouched first name gets no error.
        assertNull(error(R.id.first_name_layout))
        assertEquals(main.getString(R.string.ar_check_your_data), ShadowToast.getTextOfLatestToast())
        assertTrue(main.findViewById<View>(R.id.edit_profile)!!.isEnabled)
        assertEquals(sent, Host.server.requests().count { it.endsWith("update-profil") })
    }
}
