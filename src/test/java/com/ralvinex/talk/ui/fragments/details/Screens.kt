package com.ralvinex.talk.ui.fragments.details

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.api.RetroClass
import com.ralvinex.talk.models.Article
import com.ralvinex.talk.models.UserRegister
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.auth.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer

/** Shared steps of the player and personal screens' tests. */
object Screens {
    fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun nav(main: MainActivity): NavController = Navigation.findNavController(main, R.id.nav_host_fragment)

    fun token() = Host.prefs.getString("TOKEN_TYPE", "") + Host.prefs.getString("ACCESS_TOKEN", "")

    /** The articles of a category as the server pages them. */
    fun articles(category: Int): List<Article> =
        runBlocking { RetroClass.apiService.loadCategoryList(token(), mapOf("category_id" to category)) }.body()!!.data.articles

    fun isFav(id: Int) = runBlocking { RetroClass.apiService.checkFav(token(), mapOf("article_id" to id)) }.body()!!.success

    /** Registers a fresh account through the server and signs it in; returns its e-mail. */
    fun newAccount(pass: String = "pass1234"): String {
        val email = "u${System.nanoTime()}@talk.test"
        runBlocking {
            RetroClass.apiService.register(UserRegister("Ann", "Lee", email, pass, "+100", "Paris", 2, false, "u", "t", "1"))
        }
        Host.signIn(email, pass)
        return email
    }

    /** Opens Details from [main] for playlist[index], as the list screens do. */
    fun openDetails(main: MainActivity, playlist: List<Article>, index: Int) {
        App.livePlaylist = playlist.toMutableList()
        nav(main).navigate(R.id.action_global_to_details, bundleOf("podCast" to playlist[index]))
        Host.waitUntil { nav(main).currentDestination?.id == R.id.details && main.findViewById<ImageView>(R.id.like) != null }
    }

    /** The drawable resource an image view shows; 0 while it shows none (the heart waits for the server). */
    fun icon(v: ImageView) = v.drawable?.let { shadowOf(it).createdFromResId } ?: 0
}

/** Keeps the headers the app passes with a media data source (Robolectric's DataSource drops them). */
@Implements(MediaPlayer::class)
class HeaderShadow : ShadowMediaPlayer() {
    @Implementation
    override fun setDataSource(context: Context, uri: Uri, headers: MutableMap<String, String>?) {
        lastHeaders = headers?.toMap()
        super.setDataSource(context, uri, headers)
    }

    companion object { var lastHeaders: Map<String, String>? = null }
}
