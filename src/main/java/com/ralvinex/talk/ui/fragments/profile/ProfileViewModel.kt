/*
 * Drives two network calls for a profile screen: saving edited profile fields and loading the
 * country list. Each call is launched in viewModelScope on the IO dispatcher, and its response is
 * handled on the main dispatcher. Results reach observers through LiveData: dataUpdateSuccess for
 * the update, countriesSuccess for the countries, and errorMessage for body errors, HTTP failures
 * and exceptions. The country list itself is kept in the plain countries field.
 */
package com.ralvinex.talk.ui.fragments.profile

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvinex.talk.models.Country
import com.ralvinex.talk.repository.BaseRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel : ViewModel() {
    private val signupRepo: BaseRepository = BaseRepository()
    val dataUpdateSuccess = MutableLiveData<Boolean>()
    val countriesSuccess = MutableLiveData<Boolean>()
    /**
     * This is set only when a countries response reports success, so it stays null until then; a
     * later failed load keeps the previous list.
     */
    var countries: ArrayList<Country>? = null
    val errorMessage = MutableLiveData<String>()

    /**
     * Shared by updateProfile and getCountries; each launch replaces it. Both run in viewModelScope,
     * so clearing the view model cancels every one.
     */
    var job: Job? = null

    private fun onError(message: String){
        errorMessage.postValue(message )
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    fun updateProfile(token: String, userMap: Map<String, String>) {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = signupRepo.updateProfile(token, userMap)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    Log.e("Profile update result :", response.toString())
                    Log.e("Profile update Body   :", response.body().toString())
                    // Both fields are posted on any HTTP success, even when the body's success
                    // flag is false or the body is null.
                    errorMessage.postValue(response.body()?.error_message)
                    dataUpdateSuccess.postValue(response.body()?.success)
                } else {
                    Log.e("onError: ", " Error ${response.code()} : ${response.message()}")
                    onError(" Error ${response.code()} : ${response.message()} ")
                }
            }
        }
    }

    fun getCountries() {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = signupRepo.getCountries()
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    Log.e("Countries in Profile :", response.toString())
                    // Only an explicit true counts; a false or missing flag, or a null body, goes
                    // to the else branch and posts error_message instead.
                    if(response.body()?.success == true) {
                        // countries is assigned before countriesSuccess is posted, so an observer
                        // reacting to the flag reads the new list.
                        countries = response.body()?.data
                        countriesSuccess.postValue(response.body()?.success)
                    } else{
                        errorMessage.postValue(response.body()?.error_message)
                    }
                } else {
                    Log.e("onError: ", " Error ${response.code()} : ${response.message()}")
                    onError(" Error ${response.code()} : ${response.message()} ")
                }
            }
        }
    }

    private val exceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            onError("Exception handled: ${throwable.localizedMessage}")
        }
}
