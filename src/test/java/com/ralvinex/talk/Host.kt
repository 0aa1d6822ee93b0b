package com.ralvinex.talk

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import com.ralvinex.talk.api.RetroClass
import com.ralvinex.talk.ui.activities.login.Login
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import talkapi.ApiServer

/**
 * The host's part of a run under Robolectric: the API stand-in server on a free local port (the app's
 * base URL points at it), the network reported up, and a media player that knows each article's duration.
 */
object Host {
    val server: ApiServer by lazy {
        ApiServer.start(0).also { System.setProperty("talk.api.url", it.baseUrl()) }
    }

    val context: Context get() = RuntimeEnvironment.getApplication()

    val prefs: SharedPreferences get() = context.getSharedPreferences("TalkPrefs", Context.MODE_PRIVATE)

    fun up(): ApiServer {
        networkUp(NetworkCapabilities.TRANSPORT_WIFI)
        val seed = JsonParser.parseReader(Host::class.java.getResourceAsStream("/seed.json")!!.reader()).asJsonObject
        for (category in seed.getAsJsonArray("categories")) {
            for (article in category.asJsonObject.getAsJsonArray("articles")) {
                val a = article.asJsonObject
                val (m, s) = a.get("article_audio_duration").asString.split(":").map { it.trim().toInt() }
                val url = server.rootUrl() + "audio/article-" + a.get("article_id").asInt + ".wav"
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo((m * 60 + s) * 1000, 0))
            }
        }
        return server
    }

    /** Reports the active network with the given transport, or none when [transport] is null. */
    fun networkUp(transport: Int?) {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        if (transport == null) {
            shadowOf(cm).setDefaultNetworkActive(false)
            shadowOf(cm).setActiveNetworkInfo(null)
            return
        }
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Signs in through the server and saves the session as the Login screen does. */
    fun signIn(email: String = "demo@talk.test", password: String = "demo1234") {
        val body = mapOf("customer_email" to email, "customer_password" to password)
        val user = runBlocking { RetroClass.apiService.login(body) }.body()!!.user!!
        Login.saveSession(prefs, user, false)
        waitUntil { prefs.getBoolean("CONNECTED", false) }
    }

    /** Runs the main looper and waits (network calls run on other threads) until [done] holds. */
    fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }
}
