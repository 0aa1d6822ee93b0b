/*
 * Sends the password-reset request and holds its outcome for ForgotPassword.
 * sendForgotPasswordDemand runs the repository call on the IO dispatcher, then switches to the
 * main thread to publish the server's message and success flag through LiveData. HTTP errors and
 * thrown exceptions go to onError, which posts only errorMessage.
 */
package com.ralvinex.talk.ui.activities.forgotpwd

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvinex.talk.repository.BaseRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

class ForgotPasswordVM(private val  forgotPasswordRepo : BaseRepository) : ViewModel()
{

    var job: Job? = null
    val success = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    /**
     * A single map is reused, and each request overwrites customer_email and sends a copy.
     */
    private val mailMap: MutableMap<String,String> = HashMap()


    /**
     * Catches failures thrown inside the launched coroutine and turns them into an error message
     * instead of a crash.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    fun onError(message: String) {
        Log.e("onError: ", message)
        // posted, as the exception handler may run off the main thread
        errorMessage.postValue(message)
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }




    fun sendForgotPasswordDemand(email: String)
    {
        mailMap["customer_email"] = email
        // The coroutine gets its own map, so a later call rewriting customer_email cannot change a
        // body already handed off.
        val body = HashMap(mailMap)
        // Each call replaces job; onCleared cancels every request, as all run in viewModelScope.
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = forgotPasswordRepo.sendForgotPasswordDemand(body)
            withContext(Dispatchers.Main) {
                Log.e("ForgotPwd Response :", response.toString())
                if (response.isSuccessful) {
                    Log.e("Forgot Response Body :", "${response.body()}")
                    // errorMessage is set before success, so the activity, which reads
                    // errorMessage when success changes, sees this response's message. A null body
                    // sets both to null.
                    errorMessage.value = response.body()?.error_message
                    success.value = response.body()?.success
                } else onError(" Error " + response.code() + ' ')
            }
        }
    }
}
