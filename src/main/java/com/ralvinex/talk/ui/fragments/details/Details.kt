/*
 * Plays one podcast article from a shared playlist on a detail screen, showing its artwork, title,
 * HTML description and a slider-driven progress readout, and tracks its favourite state through a
 * view model. Playback state lives in App (the player, the current article, the playlist, its
 * index and the pause position), so it outlives any one fragment instance. onCreateView stores the
 * article from the arguments and reads the token, then onViewCreated gets the view model, starts
 * playback and the favourite check in initUI, and wires clicks and observers in setUpEvents. Audio
 * starts only once the prepared listener fires, which also sizes the slider and starts a 200 ms
 * refresh loop. Switching tracks releases the current player before a new one is built.
 */
package com.ralvinex.talk.ui.fragments.details

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.ralvinex.talk.R
import com.ralvinex.talk.databinding.DetailsFragmentBinding
import com.ralvinex.talk.models.Article
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.google.android.material.slider.Slider
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Details : Fragment(), Slider.OnSliderTouchListener {

    private lateinit var viewModel: DetailsViewModel
    lateinit var binding: DetailsFragmentBinding
    /**
     * Toggled on each pauseOrResume call, apart from the player's own playing state.
     */
    private var isNowPlaying = false
    /**
     * Mirrors the heart icon; onFavToggled reads it to choose which icon to show next.
     */
    private var isFav = false
    /**
     * Passed as request headers to setDataSource, so it must be filled before playAudio runs.
     */
    private val headerMap = HashMap<String, String>()
    private lateinit var prefs: SharedPreferences
    private lateinit var userToken: String
    private lateinit var parentActivity: MainActivity

    val mSeekbarUpdateHandler = Handler(Looper.getMainLooper())
    /**
     * Lazy so that the same instance is posted in the prepared listener and removed in
     * stopMediaPlayer; removeCallbacks matches by reference. The runnable reposts itself every 200
     * ms even while paused, and it moves the slider only while the player is playing.
     */
    private val mUpdateSeekbar: Runnable by lazy {
        object : Runnable {
            override fun run() {
                if (App.mediaPlayer.isPlaying) {
                    val currentPosition = App.mediaPlayer.currentPosition
                    binding.seekbar.value = currentPosition.toFloat()
                    binding.liveTime.text = getTimeString(currentPosition)
                }
                mSeekbarUpdateHandler.postDelayed(this, 200)
            }
        }
    }

    /**
     * Each function takes the fragment as its first argument and calls the matching private
     * method, so code outside this class can reach it.
     */
    companion object {
        fun newInstance() = Details()

        @JvmStatic
        fun onPlayPauseClick(details: Details, view: View) { details.pauseOrResume() }

        @JvmStatic
        fun onPreviousClick(details: Details, view: View) { details.playPreviousAudio() }

        @JvmStatic
        fun onNextClick(details: Details, view: View) { details.playNextAudio() }

        @JvmStatic
        fun onRollBackClick(details: Details, view: View) { details.rollBack() }

        @JvmStatic
        fun onForwardClick(details: Details, view: View) { details.forwardPodcast() }

        @JvmStatic
        fun onBackClick(details: Details, view: View) { details.onBackClick() }

        @JvmStatic
        fun onSyncFavClick(details: Details, view: View) { details.onSyncFavClick() }

        @JvmStatic
        fun onCheckFavResult(details: Details, result: Boolean?) { details.onCheckFavResult(result) }

        @JvmStatic
        fun onFavToggled(details: Details, result: Boolean?) { details.onFavToggled(result) }

        @JvmStatic
        fun onFavErrorMessage(details: Details, message: String?) { details.onFavErrorMessage(message) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DetailsFragmentBinding.inflate(layoutInflater, container, false)
        arguments?.let {
            val args = DetailsArgs.fromBundle(it)
            App.livePodcast = args.podCast
            Log.e("Detail onCreateView :"," Called !")
        }
        // onCreateView runs on the main thread, so Main.immediate runs this block at once.
        // parentActivity, prefs and userToken are therefore set before onViewCreated calls initUI,
        // which uses them.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            parentActivity = activity as MainActivity
            prefs = parentActivity.getSharedPreferences("TalkPrefs", Context.MODE_PRIVATE)
            // Token type and access token are joined with no separator. The defaults apply when
            // either key is absent.
            userToken = prefs.getString("TOKEN_TYPE", "Bearer").plus(prefs.getString("ACCESS_TOKEN", " "))
            headerMap["User-Agent"] = "YOUR_USER_AGENT_KEY"
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        stopMediaPlayer()
    }

    override fun onPause() {
        super.onPause()
        // The position is saved so that the next resume in pauseOrResume seeks back to it.
        if(App.mediaPlayer.isPlaying){
            App.mediaPlayer.pause()
            binding.playOrPause.setImageDrawable(resources.getDrawable(R.drawable.ic_play_circle, null))
            App.pauseTime = App.mediaPlayer.currentPosition
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(DetailsViewModel::class.java)
        // Slider values are milliseconds once valueTo is set to the duration, so the label shows
        // the same mm:ss text as the time fields.
        binding.seekbar.setLabelFormatter {
            getTimeString(it.toInt())
        }
        initUI()
        setUpEvents()
    }

    override fun onStartTrackingTouch(slider: Slider) {
        Log.e("onStartTrackingTouch :", "#### onStartTrackingTouch")
    }

    override fun onStopTrackingTouch(slider: Slider) {
        // The slider's value is used as a millisecond position. Playback restarts after the seek
        // even if it was paused before the drag.
        App.mediaPlayer.pause()
        val currentTrackingPosition = slider.value
        App.mediaPlayer.seekTo(currentTrackingPosition.toInt())
        App.mediaPlayer.start()
        // In case it was started from pause, change image to pause btn.
        if (binding.playOrPause.drawable != resources.getDrawable(R.drawable.ic_pause_circle, null))
            binding.playOrPause.setImageDrawable(resources.getDrawable(R.drawable.ic_pause_circle, null))
        Log.e("onStopTrackingTouch :", "#### onStopTrackingTouch")
    }

    private fun initUI() {
        playAudio(App.livePodcast)
        // The answer arrives later through checkFavSuccess, observed in setUpEvents.
        viewModel.checkFav(userToken, App.livePodcast.id)
        setPodImage(App.livePodcast.icon)
        binding.audioTitle.text = App.livePodcast.title
        binding.audioDesc.text = App.livePodcast.description?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        // indexOf gives -1 when the article is not in the playlist. From there, next loads index 0
        // and previous does nothing.
        App.liveIndex = App.livePlaylist.indexOf(App.livePodcast)
    }

    private fun playAudio(podcast: Article) {
        // A fresh player replaces the shared one each time. Callers release the old one first, as
        // setUpUi does, or it is left unreleased.
        App.mediaPlayer = MediaPlayer()
        App.mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        try {
            // A null soundUrl throws at !!, and neither catch block below handles that exception.
            App.mediaPlayer.setDataSource(parentActivity, prepareAudioStreamUri(podcast.soundUrl!!), headerMap)
            // Prepared off the main thread; playback starts once the stream is ready.
            App.mediaPlayer.setOnPreparedListener {
                it.start()

                val duration = it.duration
                binding.seekbar.valueTo = duration.toFloat()
                binding.duration.text = getTimeString(duration)
                mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0)
                // Only a started player shows the pause icon.
                binding.playOrPause.setImageDrawable(resources.getDrawable(R.drawable.ic_pause_circle, null))
            }
            App.mediaPlayer.prepareAsync()

        } catch (e: IOException) {
            Log.e("IO Exception :", e.toString())
        } catch (e: IllegalStateException) {
            Log.e("IllegalStateException: ", e.toString())
        } finally {
            // Runs after both success and a caught exception, so this log does not confirm that
            // playback began.
            Log.e("Media Player :", "Audio started playing...")
        }
    }

    private fun prepareAudioStreamUri(soundUrl: String): Uri {
        return Uri.parse(soundUrl)
    }

    private fun forwardPodcast() {
        App.mediaPlayer.pause()
        // Skips 10,000 ms ahead. At 55,000 of 60,000 the target 65,000 is past the end, so it
        // seeks to 60,000 and stays paused there, where play resumes.
        val forward = App.mediaPlayer.currentPosition + 10000
        if (forward <= App.mediaPlayer.duration) {
            App.mediaPlayer.seekTo(forward)
            App.mediaPlayer.start()
            // In case it was started from pause, change image to pause btn.
            if (binding.playOrPause.drawable != resources.getDrawable(R.drawable.ic_pause_circle, null))
                binding.playOrPause.setImageDrawable(resources.getDrawable(R.drawable.ic_pause_circle, null))
        } else {
            App.mediaPlayer.seekTo(App.mediaPlayer.duration)
            App.pauseTime = App.mediaPlayer.duration
        }

    }

    private fun rollBack() {
        App.mediaPlayer.pause()
        // Skips 10,000 ms back. At 4,000 the target is -6,000, so it seeks to 0 and stays paused
        // there, where play resumes.
        val rollBack = App.mediaPlayer.currentPosition - 10000
        if (rollBack >= 0) {
            App.mediaPlayer.seekTo(rollBack)
            App.mediaPlayer.start()
            // In case it was started from pause, change image to pause btn.
            if (binding.playOrPause.drawable != resources.getDrawable(R.drawable.ic_pause_circle, null))
                binding.playOrPause.setImageDrawable(resources.getDrawable(R.drawable.ic_pause_circle, null))
        } else {
            App.mediaPlayer.seekTo(0)
            App.pauseTime = 0
        }
    }

    internal fun getTimeString(millis: Int): String {
        val buf = StringBuffer()
        // Minutes are counted past the hour: 3,725,000 ms is shown as "62:05".
        val minutes = (millis / (1000 * 60))
        // The remainder within the current minute, in whole seconds. For example, 65,000 ms gives
        // 5,000 and then 5, shown as "01:05".
        val seconds = (millis % (1000 * 60 * 60) % (1000 * 60) / 1000)
        buf
            .append(String.format("%02d", minutes))
            .append(":")
            .append(String.format("%02d", seconds))
        return buf.toString()
    }

    private fun playNextAudio() {
        // With 3 items and liveIndex 2, 3 < 3 fails, so the last track stays loaded.
        if (App.liveIndex + 1 < App.livePlaylist.size) {
            App.livePodcast = App.livePlaylist[App.liveIndex + 1]
            // setUpUi reads App.livePodcast, so the article is swapped before it runs. The index
            // is updated only afterwards.
            setUpUi()
            App.liveIndex = App.liveIndex + 1
        }
    }

    private fun playPreviousAudio() {
        if (App.liveIndex - 1 >= 0) {
            App.livePodcast = App.livePlaylist[App.liveIndex - 1]
            setUpUi()
            App.liveIndex = App.liveIndex - 1
        }
    }

    private fun setUpUi() {
        viewModel.checkFav(userToken, App.livePodcast.id)
        setPodImage(App.livePodcast.icon)
        binding.audioTitle.text = App.livePodcast.title
        binding.audioDesc.text = App.livePodcast.description?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        // The current player, playing or paused, is stopped and released before playAudio.
        stopMediaPlayer()
        playAudio(App.livePodcast)
    }

    private fun stopMediaPlayer() {
        // stop, reset and release run in that order on the shared player. The player is unusable
        // after this until playAudio creates a new one.
        App.mediaPlayer.stop()
        App.mediaPlayer.reset()
        App.mediaPlayer.release()
        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar)
    }

    private fun setPodImage(imageUrl: String?) {
        Glide.with(binding.podImage)
            .load(imageUrl)
            .centerCrop()
            .into(binding.podImage)
    }

    private fun pauseOrResume() {
        if (App.mediaPlayer.isPlaying) {
            App.mediaPlayer.pause()
            binding.playOrPause.setImageDrawable(resources.getDrawable(R.drawable.ic_play_circle, null))
            App.pauseTime = App.mediaPlayer.currentPosition
        } else {
            // Resuming seeks to the last stored pause position, which onPause, forwardPodcast,
            // rollBack and the pause branch here keep up to date.
            App.mediaPlayer.seekTo(App.pauseTime)
            App.mediaPlayer.start()
            binding.playOrPause.setImageDrawable(resources.getDrawable(R.drawable.ic_pause_circle, null))
        }
        isNowPlaying = !isNowPlaying
    }

    private fun setUpEvents() {
        binding.playOrPause.setOnClickListener(DetailsClickListener(this, 0))
        binding.prev.setOnClickListener(DetailsClickListener(this, 1))
        binding.next.setOnClickListener(DetailsClickListener(this, 2))
        binding.rollback.setOnClickListener(DetailsClickListener(this, 3))
        binding.forward.setOnClickListener(DetailsClickListener(this, 4))
        binding.seekbar.addOnSliderTouchListener(this)
        binding.backMenu1.setOnClickListener(DetailsClickListener(this, 5))
        binding.like.setOnClickListener(DetailsClickListener(this, 6))
        // The three observers are tied to the view lifecycle, so results that arrive after the
        // view is destroyed are not delivered to a stale binding.
        viewModel.checkFavSuccess.observe(viewLifecycleOwner, DetailsObserver(this, 0))
        viewModel.syncFavSuccess.observe(viewLifecycleOwner, DetailsObserver(this, 1))
        viewModel.errorMessage.observe(viewLifecycleOwner, DetailsObserver(this, 2))
    }

    private fun onBackClick() {
        activity?.onBackPressed()
    }

    private fun onSyncFavClick() {
        // The token is rebuilt from prefs on each click with the same expression that set
        // userToken.
        viewModel.syncFav(
            prefs.getString("TOKEN_TYPE", "Bearer").plus(prefs.getString("ACCESS_TOKEN", " ")),
            App.livePodcast.id
        )
    }

    private fun onCheckFavResult(result: Boolean?) {
        // Both null and false show the empty heart and clear isFav.
        if(result == true) fillFavIcon() else emptyFavIcon()
        isFav = result == true
    }

    private fun onFavToggled(result: Boolean?) {
        // isFav flips with the icon, only when the sync succeeded.
        if (result == true) {
            if (isFav) emptyFavIcon() else fillFavIcon()
            isFav = !isFav
        }
    }

    private fun onFavErrorMessage(message: String?) {
        // Only the icon changes here; isFav keeps its last value.
        if(message?.contains("pas") == true) emptyFavIcon()
    }

    private fun emptyFavIcon() {
        binding.like.setImageDrawable(resources.getDrawable(R.drawable.ic_empty_heart, null))
    }

    private fun fillFavIcon() {
        binding.like.setImageDrawable(resources.getDrawable(R.drawable.ic_filled_heart, null))
    }


}
