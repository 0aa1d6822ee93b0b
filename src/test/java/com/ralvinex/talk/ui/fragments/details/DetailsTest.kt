/*
 * Tests the Details player screen, which plays each article's audio through App.mediaPlayer. The
 * screen's controls are play/pause, ten-second skips, previous and next within the playlist, and
 * the favourite heart. open runs a sign-in step, loads category 4's articles from the server and
 * opens Details at an index. idle advances the main looper's clock, so playback positions and time
 * labels move. HeaderShadow stands in for the MediaPlayer shadow so the test can read the headers
 * passed with each data source.
 */
package com.ralvinex.talk.ui.fragments.details

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.ralvinex.talk.ui.fragments.details.Screens.articles
import com.ralvinex.talk.ui.fragments.details.Screens.icon
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HeaderShadow::class])
class DetailsTest {
    private lateinit var main: MainActivity
    /**
     * This is a getter rather than a stored shadow, because the app can replace App.mediaPlayer.
     * Tests keep an old player's shadow in a local to check that it ended.
     */
    private val player get() = shadowOf(App.mediaPlayer)
    /**
     * Each click is followed by a wait so the screen's response settles before the next check.
     */
    private fun click(id: Int) { main.findViewById<android.view.View>(id)!!.performClick(); Host.waitUntil { true } }
    private fun text(id: Int) = main.findViewById<TextView>(id)!!.text.toString()
    private fun icon(id: Int) = icon(main.findViewById<ImageView>(id)!!)
    /** The position within [ms] of 100 ms (each frame moves the clock a little). */
    private fun at(ms: Int) = assertEquals(ms.toDouble(), App.mediaPlayer.currentPosition.toDouble(), 100.0)
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Before
    fun setUp() {
        Host.up()
    }

    private fun open(index: Int, signIn: () -> Unit = { Host.signIn() }) =
        signIn().let { articles(4) }.also { main = Screens.main(); Screens.openDetails(main, it, index) } // 16 (23 s), 17 (12 s), 18 (27 s)

    @Test
    fun playsTheArticlesAudioWithTheUserAgent() {
        val sport = open(1)
        // The player received the second article's URL, and the header shadow captured the
        // User-Agent passed with it.
        assertEquals(DataSource.toDataSource(sport[1].soundUrl), player.dataSource)
        assertEquals("YOUR_USER_AGENT_KEY", HeaderShadow.lastHeaders!!["User-Agent"])
        assertEquals(State.STARTED, player.state)
        assertEquals(sport[1].title, text(R.id.audio_title))
        // The second article lasts 12 s, shown as 00:12; three seconds of looper time then move
        // the live time to 00:03.
        assertEquals("00:12", text(R.id.duration))
        idle(3000)
        assertEquals("00:03", text(R.id.live_time))
    }

    @Test
    fun playPauseTogglesPlaybackAndIcon() {
        open(0)
        idle(2000)
        click(R.id.playOrPause)
        assertEquals(State.PAUSED, player.state)
        assertEquals(R.drawable.ic_play_circle, icon(R.id.playOrPause))
        val paused = App.mediaPlayer.currentPosition
        // While paused, five seconds of looper time leave the position where it was.
        idle(5000)
        assertEquals(paused, App.mediaPlayer.currentPosition)
        click(R.id.playOrPause)
        assertEquals(State.STARTED, player.state)
        assertEquals(R.drawable.ic_pause_circle, icon(R.id.playOrPause))
        idle(1000)
        // Two seconds played before the pause plus one after it give about 3000 ms.
        at(3000)
        click(R.id.rollback) // past the start: paused at 0, where play resumes
        click(R.id.playOrPause)
        at(0)
    }

    @Test
    fun leavingDetailsStopsTheAudio() {
        open(0)
        val played = player
        click(R.id.back_menu1)
        assertEquals(R.id.home, Screens.nav(main).currentDestination!!.id)
        assertEquals(State.END, played.state)
    }

    @Test
    fun skipsTenSecondsAndStopsAtTheEnds() {
        open(0) // 23 s
        // Two forward skips from the start give 20000 ms, and two rollbacks bring it back to 0
        // while still playing.
        click(R.id.forward); click(R.id.forward)
        at(20000)
        click(R.id.rollback); click(R.id.rollback)
        at(0)
        assertEquals(State.STARTED, player.state)
        // A rollback at 0 cannot go below the start, so the position stays 0 and playback pauses.
        click(R.id.rollback)
        at(0)
        assertEquals(State.PAUSED, player.state)
        // Forward from that paused start resumes at 10000 ms and shows the pause icon again.
        click(R.id.forward)
        at(10000)
        assertEquals(State.STARTED, player.state)
        assertEquals(R.drawable.ic_pause_circle, icon(R.id.playOrPause))
        // Two more skips from 10 s would pass the 23 s length, so the position stops at 23000 ms
        // and playback pauses.
        click(R.id.forward); click(R.id.forward)
        at(23000)
        assertEquals(State.PAUSED, player.state)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun nextAndPreviousMoveThroughThePlaylistWithinItsEnds() {
        val sport = open(2)
        val controls = listOf(R.id.prev, R.id.rollback, R.id.forward, R.id.next)
        // Reads the centre pixel of the play/pause bitmap so the pause and play icons can be told
        // apart; NATIVE graphics mode draws real pixels.
        fun shown() = (main.findViewById<ImageView>(R.id.playOrPause)!!.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }
        val pause = shown().also { click(R.id.playOrPause) }
        val play = shown().also { click(R.id.playOrPause) }
        // The four controls' background colours plus the two icon pixels make six values, and a
        // set of six means all of them differ.
        assertEquals(6, (controls.map { (main.findViewById<ImageView>(it)!!.drawable as GradientDrawable).color!!.defaultColor } + pause + play).toSet().size)
        // Index 2 is the playlist's last article, so next keeps the same data source.
        click(R.id.next)
        assertEquals(DataSource.toDataSource(sport[2].soundUrl), player.dataSource)
        val last = player
        // prev ends the old player and starts a new one on the previous article.
        click(R.id.prev)
        assertEquals(State.END, last.state)
        assertEquals(DataSource.toDataSource(sport[1].soundUrl), player.dataSource)
        assertEquals(State.STARTED, player.state)
        assertEquals(sport[1].title, text(R.id.audio_title))
        assertEquals("00:12", text(R.id.duration))
        // Two more prev taps from index 1 stop at index 0, because there is no earlier article.
        click(R.id.prev); click(R.id.prev)
        assertEquals(DataSource.toDataSource(sport[0].soundUrl), player.dataSource)
        assertEquals(0, App.liveIndex)
        // Pauses first, to show that next ends a paused player too.
        val paused = player.also { click(R.id.playOrPause) }
        click(R.id.next)
        assertEquals(State.END, paused.state)
    }

    @Test
    fun aLongSlowStreamLoadsWithoutHoldingTheScreenAndShowsItsHours() {
        // Registers a 3,900,000 ms stream with a 5000 ms preparation delay. The player stays in
        // PREPARING until five seconds pass, and the length shows as 65:00 in minutes.
        val sport = open(0) { Host.signIn(); ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(articles(4)[0].soundUrl), MediaInfo(3_900_000, 5000)) }
        assertEquals(State.PREPARING, player.state)
        idle(5000)
        assertEquals(State.STARTED, player.state)
        assertEquals("65:00", text(R.id.duration))
    }

    @Test
    fun aStreamThatFailsToLoadShowsPlayAndTheNextOneStillPlays() {
        // An IOException registered for the second article's URL makes its loading fail. The title
        // still shows, the button offers play, and next plays normally.
        val sport = open(1) { Host.signIn(); ShadowMediaPlayer.addException(DataSource.toDataSource(articles(4)[1].soundUrl), IOException()) }
        assertEquals(sport[1].title, text(R.id.audio_title))
        assertEquals(R.drawable.ic_play_circle, icon(R.id.playOrPause))
        click(R.id.next)
        assertEquals(State.STARTED, player.state)
    }

    @Test
    fun heartShowsEachArticlesFavouriteStateFromTheServer() {
        open(1) // the demo user likes 16, not 17
        // The heart shows no drawable until the server answers, so the wait is for the empty heart
        // itself.
        Host.waitUntil { icon(R.id.like) == R.drawable.ic_empty_heart }
        click(R.id.prev)
        Host.waitUntil { icon(R.id.like) == R.drawable.ic_filled_heart }
    }

    @Test
    fun heartTapTogglesTheFavouriteOnTheServer() {
        // A fresh account has no favourites, so the heart starts empty whatever earlier tests
        // liked.
        val sport = open(1) { Screens.newAccount() }
        Host.waitUntil { icon(R.id.like) == R.drawable.ic_empty_heart }
        click(R.id.like)
        Host.waitUntil { icon(R.id.like) == R.drawable.ic_filled_heart }
        // isFav asks the server directly, confirming that the tap changed the favourite there and
        // not only the icon.
        assertEquals(true, Screens.isFav(sport[1].id))
        click(R.id.like)
        Host.waitUntil { icon(R.id.like) == R.drawable.ic_empty_heart }
        assertEquals(false, Screens.isFav(sport[1].id))
    }
}
