/*
 * Fetches home screen data through the repository on an IO coroutine, then switches to the main
 * thread to publish the results. The results go into LiveData fields and plain properties. Since
 * categories, link and pub are set just before homeSuccess, observers of homeSuccess can read them
 * right away. A failed HTTP call, a body without success, or a thrown exception each ends up in
 * errorMessage.
 */
package com.ralvinex.talk.ui.fragments.home

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvinex.talk.models.Category
import com.ralvinex.talk.repository.BaseRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : ViewModel() {


    val homeSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    var pub = MutableLiveData<Boolean>()
    var link: String? = ""

    private val homeRepo = BaseRepository()

    /**
     * Exceptions thrown inside the launched job end here instead of crashing, and are reported
     * through onError.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    var job: Job? = null


    var categories: ArrayList<Category>? = null

    /**
     * postValue can be called from any thread, which the exception handler needs.
     */
    internal fun onError(message: String) {
        errorMessage.postValue(message)
    }

    /**
     * Setting value directly needs the main thread; loadHome calls this inside
     * withContext(Dispatchers.Main).
     */
    internal fun onErrorCode(message: String) {
        errorMessage.value = message
    }

    fun loadHome(token: String) {
        // Only the latest job is kept; clearing the view model cancels every job in viewModelScope.
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = homeRepo.loadHome(token)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    Log.e("Home Response result :", response.toString())
                    Log.e("Home Response Body   :", response.body().toString())
                    val model = response.body()
                    if (model != null && model.success) {
                        categories = model.data?.categories
                        link = model.data?.link
                        // A missing data or pub gives false, since null == true is false.
                        pub.value = model.data?.pub == true
                        homeSuccess.value = model.success
                    } else {
                        // A null body sets errorMessage to null.
                        errorMessage.value = model?.error_message
                    }

                } else {
                    // Publishes the HTTP status as text, for example "401".
                    onErrorCode(response.code().toString())
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
