/*
 * Runs login, registration, SSO registration and push-token refresh against BaseRepository on the
 * IO dispatcher, then reports results through LiveData. Each request returns to the main thread
 * before it sets loginSuccess, tokenSuccess or errorMessage. Exceptions thrown during a request
 * reach exceptionHandler, which passes them to onError. user is set only when the body reports
 * success, and before loginSuccess, so an observer reacting to loginSuccess can read it.
 */
package com.ralvinex.talk.ui.activities.login

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvinex.talk.models.User
import com.ralvinex.talk.models.UserRegister
import com.ralvinex.talk.repository.BaseRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginVM : ViewModel() {

    private val loginRepo = BaseRepository()
    val loginSuccess = MutableLiveData<Boolean>()
    val tokenSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Holds only the most recently launched request, so an earlier one is not cancelled when a new
     * call replaces it.
     */
    var job: Job? = null
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        onError("Exception handled: ${e.localizedMessage}")
    }
    /**
     * Stays null until a successful login or registration; a later failed call keeps the previous
     * value.
     */
    var user: User?= null

    /**
     * Uses postValue, so it works from the thread exceptionHandler runs on; even inside the Main
     * blocks, delivery to observers is deferred.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
    }

    fun login(login: Map<String,String>) {
        // Each call replaces job; onCleared cancels every request, as all run in viewModelScope.
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = loginRepo.login(login)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    Log.e("login Response result :",response.toString())
                    Log.e("login Response Body   :",response.body().toString())
                    // A null body or null success counts as failure, and the else branch then may
                    // set errorMessage to null.
                    if(response.body()?.success == true) {
                        user = response.body()?.user
                        loginSuccess.value = response.body()?.success
                    } else{
                        errorMessage.value = response.body()?.error_message
                    }
                } else {
                    // Non-2xx HTTP replies come here; a 401 yields text such as " Error 401 :
                    // Unauthorized ".
                    onError(" Error ${response.raw().code} : ${response.raw().message} ")
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    fun refreshFirebaseToken(newToken: Map<String, String>) {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = loginRepo.refreshToken(newToken)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    // On a 2xx reply both fields are set whatever success says, so errorMessage
                    // observers also fire after a successful refresh, possibly with null.
                    tokenSuccess.value = response.body()?.success
                    errorMessage.value = response.body()?.error_message
                } else {
                    onError(" Error ${response.raw().code} : ${response.raw().message} ")
                }
            }
        }
    }

    /**
     * Follows the same flow as login, and uses the same user and loginSuccess fields, so the
     * screen treats a successful registration like a login.
     */
    fun register(userRegister: UserRegister) {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = loginRepo.register(userRegister)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    Log.e("login Response result :",response.toString())
                    Log.e("login Response Body   :",response.body().toString())
                    if(response.body()?.success == true) {
                        user = response.body()?.user
                        loginSuccess.value = response.body()?.success
                    }else{
                        errorMessage.value = response.body()?.error_message
                    }
                } else {
                    // Logs the HTTP failure before reporting it, unlike login.
                    Log.e("onError: "," Error ${response.raw().code} : ${response.raw().message}")
                    onError(" Error ${response.raw().code} : ${response.raw().message} ")
                }
            }
        }
    }

    /**
     * Identical to register except for the repository call, so both publish to the same LiveData
     * and cannot be told apart by observers.
     */
    fun registerSso(userRegister: UserRegister) {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = loginRepo.registerSso(userRegister)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    Log.e("login Response result :",response.toString())
                    Log.e("login Response Body   :",response.body().toString())
                    if(response.body()?.success == true) {
                        user = response.body()?.user
                        loginSuccess.value = response.body()?.success
                    }else{
                        errorMessage.value = response.body()?.error_message
                    }
                } else {
                    Log.e("onError: "," Error ${response.raw().code} : ${response.raw().message}")
                    onError(" Error ${response.raw().code} : ${response.raw().message} ")
                }
            }
        }
    }

}
