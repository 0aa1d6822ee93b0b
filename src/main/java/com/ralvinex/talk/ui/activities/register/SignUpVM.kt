/*
 * Runs the sign-up screen's network calls and reports their outcomes through LiveData. Each of
 * register and getCountries launches a coroutine on the IO dispatcher that calls the repository,
 * then switches to the main thread to store the result in user or countries and set signupSuccess
 * or errorMessage. Exceptions thrown inside either coroutine go to a shared handler that reports
 * them through onError.
 */
package com.ralvinex.talk.ui.activities.register

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvinex.talk.models.Country
import com.ralvinex.talk.models.User
import com.ralvinex.talk.models.UserRegister
import com.ralvinex.talk.repository.BaseRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

class SignUpVM : ViewModel() {
    var user: User?=null
    val signupSuccess = MutableLiveData<Boolean>()
    /**
     * Uses postValue rather than setting value, so it can be called from the exception handler,
     * which is not guaranteed to run on the main thread.
     */
    internal fun onError(message: String) {
        errorMessage.postValue(message)
    }

    val errorMessage = MutableLiveData<String>()
    private val signupRepo = BaseRepository()
    /**
     * Each launch replaces this reference; the requests run in viewModelScope, so clearing the
     * ViewModel cancels all of them.
     */
    var job: Job? = null
    var countries: ArrayList<Country>?= null

    /**
     * Catches exceptions from the repository calls, such as network failures, so they become an
     * error message instead of crashing the app.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    fun register(userRegister: UserRegister) {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = signupRepo.register(userRegister)
            withContext(Dispatchers.Main){
                // A body whose success flag is null or missing counts as failure, and errorMessage
                // may then receive null.
                if (response.isSuccessful){
                    Log.e("login Response result :",response.toString())
                    Log.e("login Response Body   :","${response.body()}")
                    if (response.body()?.success==true){
                        user = response.body()?.user
                        signupSuccess.value = response.body()?.success
                    }else{
                        errorMessage.value = response.body()?.error_message

                    }

                }else{
                    // For a 404 response with message "Not Found", observers receive " Error 404 :
                    // Not Found " with the surrounding spaces.
                    val error = " Error "+response.raw().code+" : "+response.raw().message
                    Log.e("onError: ",error)
                    onError("$error ")
                }
            }
        }
    }

    fun getCountries() {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = signupRepo.getCountries()
            withContext(Dispatchers.Main){
                if (response.isSuccessful){
                    Log.e("SignUP Response result:",response.toString())
                    if (response.body()?.success==true){
                        countries = response.body()?.data
                        // This sets the same signupSuccess LiveData that register uses, so an
                        // observer cannot tell from the value alone which call succeeded.
                        signupSuccess.value = response.body()?.success
                    }else{
                        errorMessage.value = response.body()?.error_message

                    }

                }else{
                    val error = " Error "+response.raw().code+" : "+response.raw().message
                    Log.e("onError: ",error)
                    onError("$error ")
                }
            }
        }
    }


}
