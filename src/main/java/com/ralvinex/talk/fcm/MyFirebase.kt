/*
 * Turns Firebase Cloud Messaging data payloads into system notifications and stores refreshed push
 * tokens. onMessageReceived sets the shared path field before either builder runs, and both
 * prepare methods read it, so it must be written first. A non-empty "image" value sends the
 * message through a blocking download, then into a big-picture notification; otherwise a big-text
 * one is built. New tokens are saved to shared preferences with a flag marking them unsent.
 */
package com.ralvinex.talk.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.ralvinex.talk.R
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random

class MyFirebase : FirebaseMessagingService() {

    companion object {
        /**
         * The same id is used both to create the channel and to build each notification, so the
         * two must stay equal.
         */
        const val NOTIFICATION_CHANNEL_ID = "Talk.1"
    }

    /**
     * The image URL for the message now being handled, where "" means there is none; it is
     * overwritten on every message that has data.
     */
    private var path = ""

    /**
     * Fetches the image on the calling thread, which onMessageReceived provides off the main
     * thread. A failed download or an undecodable stream yields a null bitmap, and the
     * notification is posted without the picture.
     */
    private fun prepareBigStyleNotification(data: Map<String, String>) {
        // The connection is declared outside the try so that the finally block can disconnect it,
        // even when connect or reading throws.
        var connection: HttpURLConnection? = null
        val bitmap: Bitmap? = try {
            val url = URL(this.path)
            connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input: InputStream = connection.inputStream
            // use closes the stream, and decodeStream returns null for bytes it cannot decode.
            input.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        } finally {
            connection?.disconnect()
        }
        prepareNotification(data, bitmap)
    }

    private fun prepareNotification(data: Map<String, String>, bitmap: Bitmap?) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create the notification channel for API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Creating a channel that already exists keeps the user's settings, so running this on
            // every message is harmless.
            val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "Notification1", importance).apply {
                description = "Talk_Channel_1"
                enableLights(true)
                lightColor = Color.GREEN
                // The pattern means no delay, then 400 ms of vibration.
                vibrationPattern = longArrayOf(
                    0,
                    400
                                                       )
            }

            manager.createNotificationChannel(channel)
        }

        val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .apply {
                // auto cancel, with default sound, vibration and lights
                setAutoCancel(true)
                setDefaults(Notification.DEFAULT_ALL)
                setWhen(System.currentTimeMillis())
                setSmallIcon(R.drawable.fcm_logo)
                // A missing "title" or "message" key yields null, which leaves that field empty.
                setContentTitle(data["title"])
                setContentText(data["message"])
                setSubText("Talk")
                color = resources.getColor(R.color.primaryColor)

                // This branch depends on path, not on bitmap, so a failed download still gets the
                // big-picture style, with a null picture.
                if (this@MyFirebase.path == "") {
                    setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(data["message"])
                    )
                } else {
                    setLargeIcon(bitmap)
                    // Priority affects only devices before API 26, because from then on the
                    // channel importance decides.
                    priority = NotificationCompat.PRIORITY_MAX
                    setStyle(NotificationCompat.BigPictureStyle()
                        .bigLargeIcon(bitmap)
                        .bigPicture(bitmap)
                        .setBigContentTitle(data["title"])
                        .setSummaryText(data["message"])
                    )
                }

                // added logic when notification is clicked
                if (data["type"] == "1") {
                    // The request code is the current time truncated to Int, so notifications
                    // built at different moments get separate PendingIntents instead of
                    // overwriting one another's extras.
                    setContentIntent(
                        PendingIntent.getActivity(
                            this@MyFirebase,
                            System.currentTimeMillis().toInt(),
                            Intent(this@MyFirebase, MainActivity::class.java).apply {
                                putExtra("notificationID", data["notification_id"])
                                // Assigning flags replaces any flags on the Intent with CLEAR_TASK
                                // alone.
                                flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            },
                            0
                        )
                    )
                } else if (data["type"] == "2") {
                    // Type "2" opens the same activity without flags, and any other type sets no
                    // content intent, so a tap only dismisses the notification.
                    setContentIntent(
                        PendingIntent.getActivity(
                            this@MyFirebase,
                            System.currentTimeMillis().toInt(),
                            Intent(this@MyFirebase, MainActivity::class.java).apply {
                                putExtra("notificationID", data["notification_id"])
                            },
                            0
                        )
                    )
                }
            }

        val notification = notificationBuilder.build()
        // A random id posts each message as a new notification, and an id repeated by chance
        // replaces the earlier one.
        manager.notify(Random().nextInt(), notification)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val data = remoteMessage.data

        // Messages with an empty data map, such as notification-only messages, produce nothing
        // here.
        if (data.isNotEmpty()) {
            Log.e("onMessageReceived :", "Fcm data payload: ${remoteMessage.data}")

            val path = data["image"]
            // A missing key and an empty string are treated the same way: both reset path and skip
            // the download.
            if (path != null && path.isNotEmpty()) {
                this.path = path
                prepareBigStyleNotification(data)
            } else {
                this.path = ""
                prepareNotification(data, null)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Log.e("onNewToken :", token)
        saveNewToken(token)
    }

    private fun saveNewToken(newToken : String) {
        // apply() writes in the background, and setting TOKEN_SENT to false marks the stored token
        // as not yet delivered.
        getSharedPreferences("TalkPrefs", MODE_PRIVATE).edit().apply{
            putString("PUSH_TOKEN", newToken)
            putBoolean("TOKEN_SENT", false)
        }.apply()
    }
}
