/*
 * Checks App.showServerDownWindow on a signed-in MainActivity by advancing the main looper's
 * clock. The bar and the percentage follow the elapsed seconds, show Done at the end and close
 * shortly after. With the reboot flag, the activity is recreated once the window closes.
 */
package com.ralvinex.talk.repository

import android.os.Looper
import android.widget.TextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.ui.activities.auth.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Host.up and signIn run before the activity is built, so MainActivity starts with a saved
     * session.
     */
    private fun mainController() = Host.up().let { Host.signIn(); Robolectric.buildActivity(MainActivity::class.java).setup() }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCountdownFillsTheBarShowsDoneAndCloses() {
        val main = mainController().get()
        App.showServerDownWindow(main, 60000, false)
        val dialog = ShadowDialog.getLatestDialog()
        val bar = dialog.findViewById<LinearProgressIndicator>(R.id.progressBar)!!
        val text = dialog.findViewById<TextView>(R.id.progress_value)!!
        idle(15)
        assertTrue(dialog.findViewById<TextView>(R.id.progress_title)!!.lineCount in 1..3)
        // 15 of 60 seconds gives 25%, while the bar holds the elapsed seconds, 15.
        assertEquals("25%", text.text.toString())
        assertEquals(15, bar.progress)
        idle(44)
        // At 59 seconds the bar reads 59 and the window is still open; the 60th second switches
        // the text to Done.
        assertEquals(59, bar.progress)
        assertTrue(dialog.isShowing)
        idle(1)
        assertEquals("Done", text.text.toString())
        assertTrue(dialog.isShowing)
        idle(2)
        // The window closes within two more seconds after Done, not at once.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun withRebootTheActivityIsRecreatedWhenTheWindowCloses() {
        val controller = mainController()
        val main = controller.get()
        App.showServerDownWindow(main, 30000, true)
        idle(30)
        // At 30 seconds it is still the same instance, because recreation waits for the window to
        // close.
        assertSame(main, controller.get())
        idle(2)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNotSame(main, controller.get())
    }
}
