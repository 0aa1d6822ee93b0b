/*
 * Exercises MyFirebase as FCM would, by calling onMessageReceived with a data map built from pairs
 * and reading back what the NotificationManager shadow holds. Each test runs against the local
 * server from Host.up, which serves the image that a picture message downloads. The cases cover
 * the text style, the picture style, a failed download, the tap intents for types 1 and 2, an
 * empty payload, and how onNewToken resets the sent flag.
 */
package com.ralvinex.talk.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.ralvinex.talk.Host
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
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyFirebaseTest {
    private lateinit var service: MyFirebase
    /**
     * These are getters, so each use reads from the service created in setUp.
     */
    private val system get() = service.getSystemService(NotificationManager::class.java)!!
    private val manager get() = shadowOf(system)

    @Before
    fun setUp() {
        Host.up()
        service = Robolectric.buildService(MyFirebase::class.java).create().get()
    }

    /** Hands the message to the service as FCM does and returns what it posted. */
    private fun receive(vararg data: Pair<String, String>): List<Notification> {
        service.onMessageReceived(RemoteMessage(mapOf(*data)))
        // The list holds every notification posted so far, so a caller expecting single() must
        // start with none posted.
        return manager.allNotifications
    }

    @Test
    fun textMessagePostsBigTextNotificationOnTalkChannel() {
        val n = receive("title" to "Hello", "message" to "New episode").single()
        assertEquals("Talk.1", n.channelId)
        assertEquals("Hello", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("New episode", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("New episode", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertTrue(system.getNotificationChannel("Talk.1") != null)
        // Without a type in the payload, no tap intent is attached.
        assertNull(n.contentIntent)
    }

    @Test
    fun imageMessagePostsBigPictureWithTheDownloadedBitmap() {
        val url = Host.server.rootUrl() + "images/article-1.png"
        val n = receive("title" to "Hi", "message" to "Look", "image" to url).single()
        @Suppress("DEPRECATION") val picture = n.extras.getParcelable<Bitmap>(Notification.EXTRA_PICTURE)!!
        val expected = BitmapFactory.decodeStream(URL(url).openStream())
        assertEquals(160, picture.width)
        // Comparing with sameAs against a fresh decode of the same URL shows that the posted
        // picture is the downloaded image, unchanged.
        assertTrue(picture.sameAs(expected))
        // With a picture, the message goes into the summary text instead of a big text.
        assertNull(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT))
        assertEquals("Look", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString())
    }

    @Test
    fun missingImageStillPostsTheNotificationWithoutPicture() {
        val n = receive("title" to "Hi", "message" to "Look", "image" to Host.server.rootUrl() + "images/none.png").single()
        assertEquals("Hi", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertNull(n.extras.get(Notification.EXTRA_PICTURE))
    }

    @Test
    fun typesOneAndTwoOpenMainActivityWithNotificationId() {
        for (type in listOf("1", "2")) {
            // One message at a time, a second apart, as they arrive on a device (the request code is the time).
            system.cancelAll()
            // idleFor moves the Robolectric clock forward as well as running queued work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val n = receive("title" to "T", "message" to "M", "type" to type, "notification_id" to "n$type").single()
            val intent = shadowOf(n.contentIntent).savedIntent
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            assertEquals("n$type", intent.getStringExtra("notificationID"))
            // Type 1 adds FLAG_ACTIVITY_CLEAR_TASK and type 2 does not; for "2", the expected
            // value is false.
            assertEquals(type == "1", intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        }
    }

    @Test
    fun emptyPayloadPostsNothing() {
        assertTrue(receive().isEmpty())
    }

    @Test
    fun newTokenIsSavedUnsent() {
        // TOKEN_SENT is set first so the test can see onNewToken clear it.
        Host.prefs.edit().putBoolean("TOKEN_SENT", true).commit()
        service.onNewToken("token-42")
        assertEquals("token-42", Host.prefs.getString("PUSH_TOKEN", null))
        assertFalse(Host.prefs.getBoolean("TOKEN_SENT", true))
    }
}
