/*
 * Drives one launch of the app under Robolectric with native graphics. Host.up starts the server
 * and reports the network up, and Splash is then created and left to pick its next screen. That
 * screen is built from the captured intent, drawn into a bitmap and saved as a PNG, and its
 * visible texts are printed. Nothing is asserted.
 */
package com.ralvinex.talk

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralvinex.talk.ui.activities.Splash
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): launches Splash, as the manifest's launcher, with the host's part set, lets it
 * route, writes a PNG of the screen it reaches and prints that screen's visible texts. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Host.up()
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Splash routes asynchronously, so the main looper is pumped for up to 30 seconds until
        // Splash has started an activity.
        Host.waitUntil(30000) { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // A condition that is already true idles the main looper once, so posted work settles
        // before the screen is drawn.
        Host.waitUntil { true }
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The talk.screen system property can set the output path; otherwise the file goes under
        // target.
        val png = File(System.getProperty("talk.screen", "target/start-screen.png")).absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen reached: ${screen.javaClass.simpleName} (${png})")
        texts(root).forEach { println("  $it") }
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        // A blank TextView reports its hint instead. A view that is not shown hides its whole
        // subtree.
        v is TextView -> listOfNotNull((v.text.takeIf { it.isNotBlank() } ?: v.hint)?.toString())
        else -> emptyList()
    }
}
