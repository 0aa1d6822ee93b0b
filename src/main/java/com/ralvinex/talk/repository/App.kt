/*
 * Keeps app-wide playback state in companion fields and shows a blocking server-down dialog. A
 * CountDownTimer ticks each second, filling a 60-step bar and a percent label. When it finishes, a
 * main-thread coroutine shows Done, waits two seconds, dismisses the dialog and, if reboot is set,
 * recreates the activity.
 */
package com.ralvinex.talk.repository

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.view.Window
import android.widget.TextView
import com.ralvinex.talk.R
import com.ralvinex.talk.models.Article
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class App: Application() {

    companion object {

        var pauseTime = 0
        var mediaPlayer: MediaPlayer = MediaPlayer()
        /**
         * Placeholder entry with id -1. The playlist below starts out holding it, so liveIndex 0
         * refers to it.
         */
        var livePodcast = Article(-1, "", "", "", "", "")
        var livePlaylist: MutableList<Article> = mutableListOf(livePodcast)
        var liveIndex = 0

        /*Show our Server down screen*/
        fun showServerDownWindow(activity: Activity, startCountDown: Long, reboot: Boolean) {
            val myDialog = Dialog(activity)
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so a back press or an outside touch cannot close it; only onFinish
            // dismisses it.
            myDialog.setCancelable(false)
            myDialog.setContentView(R.layout.server_error)
            val progressBar = myDialog.findViewById<LinearProgressIndicator>(R.id.progressBar)!!
            // Fixed at 60 to match the 60 s assumed in onTick. With startCountDown 30000 the first
            // tick shows about 30 elapsed and 50%, so the bar starts half full.
            progressBar.max = 60
            val progressText = myDialog.findViewById<TextView>(R.id.progress_value)!!
            val countDownTimer = object : CountDownTimer(startCountDown, 1000) {

                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // With 45000 ms left, 15 s have passed: percent = 15*100/60 = 25%, and
                    // elapsedSeconds = 15.
                    val percent = (((60 - millisUntilFinished / 1000) * 100) / 60)
                    val elapsedSeconds = (60-(millisUntilFinished / 1000)).toInt()
                    progressText.text = "$percent%"
                    progressBar.progress = elapsedSeconds
                }

                override fun onFinish() {
                    // Here delay pauses for two seconds without blocking the UI thread, which is
                    // where the view updates must run.
                    CoroutineScope(Dispatchers.Main).launch {
                        progressText.text = activity.getString(R.string.Done)
                        delay(2000)
                        myDialog.dismiss()
                        if (reboot) {
                            activity.recreate()
                        }

                    }
                }
            }
            myDialog.show()
            countDownTimer.start()
        }
    }
}
