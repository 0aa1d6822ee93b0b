/*
 * Sends a password change request off the main thread and reports the result through two LiveData
 * fields. updatePassword launches in viewModelScope on the IO dispatcher and calls the repository.
 * It then switches to the main dispatcher and posts either the body's success flag and error
 * message or the HTTP code and message. exceptionHandler turns an exception thrown by the call
 * into errorMessage text.
 */
package com.ralvinex.talk.ui.fragments.profile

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

class ChangePasswordViewModel : ViewModel() {
    private val signupRepo: BaseRepository = BaseRepository()
    val dataUpdateSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    /**
     * Holds only the latest launch; every launch runs in viewModelScope, so clearing the view model
     * cancels earlier calls too.
     */
    var job: Job? = null

    private fun onError(message: String){
        errorMessage.postValue(message )
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    fun updatePassword(token: String, passMap: Map<String, String>) {
        // Each call overwrites job without cancelling the previous launch, so two quick calls can
        // both post results.
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = signupRepo.updatePassword(token, passMap)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    Log.e("login Response result :", response.toString())
                    Log.e("login Response Body   :", response.body().toString())
                    dataUpdateSuccess.postValue(response.body()?.success)
                    // Both fields are posted on any HTTP success, so errorMessage observers also
                    // receive the body's error_message, which may be null.
                    errorMessage.postValue(response.body()?.error_message)
                } else {
                    Log.e("onError: ", " Error ${response.code()} : ${response.message()}")
                    onError(" Error ${response.code()} : ${response.message()} ")
                }
            }
        }
    }


    /**
     * This is declared after updatePassword but is initialized during construction, so it exists
     * before any launch uses it.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            onError("Exception handled: ${throwable.localizedMessage}")
        }
}
