/*
 * Checks the forgot-password screen against the test server that Host.up() prepares. A
 * well-formed, known address returns to Login with the server's message. A malformed address is
 * stopped on the device, and an unknown one gets the server's refusal. Each test types an address
 * and clicks the validate button through submit. It then uses Host.waitUntil to wait for the
 * asynchronous result before asserting.
 */
package com.ralvinex.talk.ui.activities.forgotpwd

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.ui.activities.login.Login
import org.junit.Assert.assertEquals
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
class ForgotPasswordTest {
    private lateinit var screen: ForgotPassword

    @Before
    fun setUp() {
        Host.up()
        screen = Robolectric.buildActivity(ForgotPassword::class.java).setup().get()
    }

    private fun submit(email: String): View {
        screen.findViewById<TextView>(R.id.ed_mail)!!.text = email
        return screen.findViewById<View>(R.id.btn_valid)!!.also { it.performClick() }
    }

    /**
     * Counts the reset requests the server has recorded, so a test can compare the count before
     * and after to show that no request went out.
     */
    private fun resets() = Host.server.requests().count { it == "POST /api/reset_password" }

    @Test
    fun knownEmailShowsTheServersMessageAndReturnsToLogin() {
        // The trailing space checks that the address is trimmed, because the expected message
        // names it without the space.
        submit("demo@talk.test ")
        Host.waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(Login::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals("A link to reset your password was sent to demo@talk.test.", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun badEmailShowsTheFieldErrorAndAnUnknownOneTheServersMessage() {
        val before = resets()
        val button = submit("demo@talk")
        // The malformed address is refused locally, so the field error shows at once, the button
        // stays enabled and the request count is unchanged.
        assertEquals(screen.getString(R.string.ar_mail_error), screen.findViewById<TextInputLayout>(R.id.text_input_layout)!!.error)
        assertTrue(button.isEnabled)
        assertEquals(before, resets())

        // The nanoTime suffix makes an address that no account uses, whatever earlier tests
        // registered.
        submit("nobody${System.nanoTime()}@talk.test")
        Host.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No account uses this e-mail.", ShadowToast.getTextOfLatestToast())
        assertTrue(button.isEnabled)
        // After the refusal the progress view is hidden again and no activity is started, so the
        // user stays on the form.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.progress)!!.visibility)
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
