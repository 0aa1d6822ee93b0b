/*
 * Shows the launch screen until three tasks report done, then opens the signed-in screen or the
 * login screen and closes itself. onResume checks connectivity and a stored server-down timestamp,
 * then starts a logo animation and the push-messaging setup. Each task writes true into its slot
 * of jobStatuses (0 animation end, 1 topic subscription, 2 push-token work) and reassigns
 * jobsAreFinished to notify the observer registered in onCreate. onJobStatusesChanged reads the
 * three slots and calls continueToApp once all are true. Every failure path in the token work
 * still fills its slot, so a failure does not hold the screen.
 */
package com.ralvinex.talk.ui.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.ralvinex.talk.R
import com.ralvinex.talk.api.RetroClass
import com.ralvinex.talk.databinding.SplashBinding
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.ralvinex.talk.ui.activities.login.Login
import com.ralvinex.talk.utilities.NetManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class Splash : AppCompatActivity() {
    private lateinit var binding: SplashBinding
    /**
     * Holds the coroutine started by refreshToken. onDestroy cancels it so a refresh still in
     * flight stops with the activity.
     */
    private var job: Job? = null
    /**
     * Assigned in onCreate, before onResume reads it. It holds the keys CONNECTED, PUSH_TOKEN,
     * TOKEN_SENT, TOKEN_TYPE, ACCESS_TOKEN, SERVER_DOWN and UUID.
     */
    lateinit var prefs: SharedPreferences


    /**
     * Attached to the scope in refreshToken, so a throwable from the API call or from its
     * main-thread block ends up here instead of reaching the thread.
     */
    private val exceptionHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // A failed token send counts as done for slot 2; TOKEN_SENT stays false, so a later
            // launch retries. The handler runs on the IO thread, hence postValue.
            onError("Exception handled: " + exception.localizedMessage)
            jobStatuses[2] = true
            jobsAreFinished.postValue(jobStatuses)
        }
    }


    /**
     * Written only in onTokenFetched, with the result of the Firebase token task.
     */
    private var pushToken: String? = ""

    /* Fill the list with your expected results */
    var jobStatuses = mutableListOf(false, false, false)

    /**
     * Wraps the same list object, so each writer mutates jobStatuses and then reassigns value to
     * notify the observer.
     */
    val jobsAreFinished = MutableLiveData(jobStatuses)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        val decorView: View = window.decorView
        // The OR keeps the flags already set and adds the light status bar, which draws dark
        // status icons.
        decorView.systemUiVisibility = decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(binding.root)
        prefs = this.getSharedPreferences("TalkPrefs", Context.MODE_PRIVATE)
        /* Add Observer to the list */
        jobsAreFinished.observe(this, SplashObserver(this, 2))
    }

    /**
     * The parameter is not used. The check reads jobsAreFinished.value, which is the same list
     * object as jobStatuses.
     */
    private fun onJobStatusesChanged(jobStatuses: List<Boolean>) {
        /* Set your job's expected results below */
        val jobsFinished = jobsAreFinished.value!![0] && jobsAreFinished.value!![1]
                && jobsAreFinished.value!![2]
        Log.e("jobsFinished Observe :", jobsFinished.toString())
        // All Jobs is done. Starting Authentication Activity...
        if (jobsFinished) {
            continueToApp()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // When the server is blocked, neither the animation nor the config starts, so the slots
        // stay false and the splash waits for a later onResume.
        if(NetManager.hasInternetConnection(this)){
            if(serverIsUp()){
                startSuspendAnim()
                checkSuspendFirebaseConfig()
            }
        }else {
            showNetworkError()
        }
    }
    /**
     * CONNECTED picks the target screen. finish then removes the splash, so Back does not return
     * to it.
     */
    private fun continueToApp() {
        if (prefs.getBoolean("CONNECTED", false)){
            // the user is signed in on this device..
            startActivity(Intent(this, MainActivity::class.java))
            Log.e("User SignIn Status :", " Logged _ IN")
        } else {
            // Go to login..
            startActivity(Intent(this, Login::class.java))
            Log.e("User SignIn Status :", " Logged _ OUT")
        }
        finish()
    }
    /**
     * Decides how slot 2 gets filled. With no stored PUSH_TOKEN, the device registers from
     * scratch. With a stored token that was already sent, or with no signed-in user, the slot
     * completes at once. Only a signed-in user with an unsent token triggers a back-end refresh.
     */
    private fun checkSuspendFirebaseConfig() {
        val sPushToken = prefs.getString("PUSH_TOKEN", "")
        if (sPushToken == ""){ /* The first instance of the application */
            registerSNewDevice()
        }else{
            // The topic is subscribed on every launch and fills slot 1 when it completes.
            subscribeToFirebaseTopic()
            if (prefs.getBoolean("TOKEN_SENT", false)){ // Token already sent to back-end
                jobStatuses[2] = true
                jobsAreFinished.value = jobStatuses
            }else{
                if (prefs.getBoolean("CONNECTED", false)){ // Token not sent to back-end
                    // The header is TOKEN_TYPE and ACCESS_TOKEN joined with no separator added, so
                    // any space between them must already be in the stored values.
                    refreshToken(prefs.getString("PUSH_TOKEN", ""), prefs.getString("TOKEN_TYPE", "Bearer") + prefs.getString("ACCESS_TOKEN", " "))
                }else{ // the device is not signIn..
                    jobStatuses[2] = true
                    jobsAreFinished.value = jobStatuses
                }
            }
        }
    }
    /**
     * Sends the token as {"new_token": token}, using an empty string when the token is null. The
     * request runs on the IO dispatcher, and the result is handled on Main because LiveData.value
     * may only be set on the main thread.
     */
    private fun refreshToken(pushToken: String?, authorization: String) {
        Log.e("Splash refreshToken :", " Starting...")
        val map: MutableMap<String, String> = HashMap()
        map["new_token"] = pushToken.orEmpty()
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = RetroClass.apiService.refreshToken(authorization,map)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful)  {
                    Log.e("refreshToken ws :", response.toString())
                    Log.e("refreshToken ws :", response.body().toString())
                    // TOKEN_SENT is stored only when the body reports success. Any response
                    // still completes slot 2, so a later launch retries the refresh.
                    if (response.body()?.success == true) {
                        prefs.edit().apply{
                            putBoolean("TOKEN_SENT", true)
                        }.apply()
                    }
                    jobStatuses[2] = true
                    jobsAreFinished.value = jobStatuses
                } else {
                    // A non-2xx reply only logs its code; slot 2 is still completed so navigation
                    // goes on.
                    onErrorCode(response.code().toString())
                    jobStatuses[2] = true
                    jobsAreFinished.value = jobStatuses
                }
            }
        }
    }

    private fun showNetworkError() {
        val builder = AlertDialog.Builder(this)
        // With cancelling disabled, the OK button is the only way out, and it retries by calling
        // onResume directly.
        builder.setCancelable(false)
        builder.setMessage(getString(R.string.ar_check_internet))
        builder.setPositiveButton(getString(R.string.ar_ok)) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            onResume()
        }
        builder.create().show()
    }

    /**
     * SERVER_DOWN holds the time in milliseconds when the server was marked down, and 0 means no
     * block. Example: marked at T and checked at T+20000, the difference of 20000 is under 60000,
     * so the window gets the remaining 40000 ms and the method returns false. At T+60000 or later
     * the block is cleared.
     */
    private fun serverIsUp(): Boolean {
        var isUp = true
        val blockTime = prefs.getLong("SERVER_DOWN",0)
        Log.e("Splash SERVER_DOWN :", blockTime.toString())
        if(0L != blockTime ){ //blocked
            val timeDiff = Calendar.getInstance().timeInMillis - blockTime
            Log.e("Splash blockTime :", timeDiff.toString())
            if (timeDiff < 1000 * 60){ // blocked for 1 minute
                App.showServerDownWindow(this, (1000 * 60) - timeDiff, true)
                Toast.makeText(this,"Server Down! Retry in 2 minutes please.", Toast.LENGTH_SHORT).show()
                isUp = false
            }else{ //Unlock
                prefs.edit().apply{
                    putLong("SERVER_DOWN", 0L)
                }.apply()
            }
        }
        return isUp
    }
    /**
     * Slot 1 comes from the subscription and slot 2 from the token task. The device-ID step is
     * synchronous and fills no slot.
     */
    private fun registerSNewDevice(){
        subscribeToFirebaseTopic()
        getFirebaseToken()
        getSDeviceID()
    }
    /**
     * The token arrives asynchronously as a Task<String>. onTokenFetched is the handler written
     * for a task of that type.
     */
    private fun getFirebaseToken() {
        Log.e("getFirebaseToken :", " Starting...")
        val subscribeTask = FirebaseMessaging.getInstance().token
        subscribeTask.addOnCompleteListener(SplashObserver(this, 0) as OnCompleteListener<String>)
    }
    private fun onTokenFetched(task: Task<String>) {
        if (!task.isSuccessful) {
            // PUSH_TOKEN stays empty, so the next launch registers again.
            Log.e("Firebase Token failed ", "getToken failed", task.exception)
            jobStatuses[2] = true
            jobsAreFinished.value = jobStatuses
        } else {
            // A null result is stored as null, and putString treats that as removing the key.
            // PUSH_TOKEN then reads as empty, so the next launch registers again.
            pushToken = task.result
            if (pushToken != null) {
                Log.e("Splash Firebase Token :", pushToken!!)
            }
            prefs.edit().apply{
                putString("PUSH_TOKEN", pushToken)
            }.apply()
            jobStatuses[2] = true
            jobsAreFinished.value = jobStatuses
            Log.e("getFirebaseToken :", " Finished.")
        }
    }
    private fun subscribeToFirebaseTopic(){
        Log.e("subscribe To Firebase :", " Starting...")
        FirebaseMessaging.getInstance().subscribeToTopic("chaoueli-talk-channel").addOnCompleteListener(SplashObserver(this, 1) as OnCompleteListener<Void>)
    }
    private fun onTopicSubscribed(task: Task<Void>) {
        // The success flag is only logged; the outcome does not change slot 1.
        val msg = task.isSuccessful
        // A failed subscription also counts as done; the topic is subscribed again at every launch.
        jobStatuses[1] = true
        jobsAreFinished.value = jobStatuses
        Log.e("subscribe To Firebase :", " $msg .")
    }
    private fun getSDeviceID() {
        Log.e("getSDeviceID :", " Starting...")
        // The ID is built from ANDROID_ID, then manufacturer and device upper-cased with
        // Locale.ROOT so the result does not depend on the user's locale, then the model as-is.
        // For example, manufacturer "acme", device "d1" and model "M-1" give "<id>|ACME_D1_M-1".
        val id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val deviceUuid = (id + "|"
                + Build.MANUFACTURER.uppercase(Locale.ROOT) + "_"
                + Build.DEVICE.uppercase(Locale.ROOT) + "_"
                + Build.MODEL)
        prefs.edit().apply{
            putString("UUID", deviceUuid)
        }.apply()
        Log.e("getSDeviceID :", " Finished.")
    }
    private fun startSuspendAnim(){
        Log.e("startSuspendAnim :", " animation started.")
        // start animation
        val anim = AnimationUtils.loadAnimation(this, R.anim.translate)
        anim.reset()
        binding.logo.clearAnimation()
        // The listener is attached after the start, which still works because onAnimationEnd is
        // delivered later on the main thread. Setting slot 0 only at the end keeps the splash
        // visible for the whole animation.
        binding.logo.startAnimation(anim)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                jobStatuses[0] = true
                jobsAreFinished.value = jobStatuses
                Log.e("jobsAreFinished:", jobsAreFinished.value.toString())
                Log.e("onAnimationEnd :", " animation done.")
            }
        })
    }
    /**
     * Both error helpers only log and change no state.
     */
    fun onError(message: String) { Log.e("Splash onError :", message) }
    fun onErrorCode(code: String) { Log.e("Splash onErrorCode :", code) }

    companion object {
        @JvmStatic
        fun onTokenFetched(splash: Splash, task: Task<String>) { splash.onTokenFetched(task) }

        @JvmStatic
        fun onTopicSubscribed(splash: Splash, task: Task<Void>) { splash.onTopicSubscribed(task) }

        @JvmStatic
        fun onJobStatusesChanged(splash: Splash, jobStatuses: List<Boolean>) { splash.onJobStatusesChanged(jobStatuses) }
    }
}
