/*
 * Checks and updates an article's favourite state through the repository. checkFav and syncFav
 * follow the same path: they write the id into syncMap, copy it into a request body, call the
 * repository on the IO dispatcher, and inspect the response on Main. checkFav passes the body's
 * success flag straight to checkFavSuccess. syncFav posts to syncFavSuccess only when success is
 * true and otherwise reports the body's error_message. HTTP failures and exceptions thrown during
 * either call go to errorMessage.
 */
package com.ralvinex.talk.ui.fragments.details

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvinex.talk.repository.BaseRepository
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailsViewModel:ViewModel() {

    /**
     * Shared by checkFav and syncFav. Both write only article_id, so it holds the last id passed
     * to either; each request sends its own copy.
     */
    private var syncMap: MutableMap<String, Int> = HashMap()

    val checkFavSuccess = MutableLiveData<Boolean>()
    val syncFavSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    /**
     * Holds only the latest launch from either method; clearing the view model cancels every
     * launch in viewModelScope.
     */
    private var job: Job? = null

    private val homeRepo:BaseRepository =BaseRepository()

    /**
     * Exceptions thrown inside either launched request are reported through errorMessage with the
     * throwable's localized message.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    private fun onError(message: String) {
        errorMessage.postValue(message)
    }

    /**
     * Posts to errorMessage in the same way as onError; HTTP failures use it with text such as
     * "Error 500".
     */
    private fun onErrorCode(message: String) {
        errorMessage.postValue(message)
    }

    fun checkFav(token: String ,id: Int) {
        syncMap["article_id"] = id
        val body = HashMap(syncMap)
        // use the exception handler
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            val response = homeRepo.checkFav(token,body)
            withContext(Dispatchers.Main) {

                if (response.isSuccessful) {

                    Log.e("checkFav Response Form:", response.toString())
                    Log.e("checkFav Response Body:", "${response.body()}")

                    // A false success flag is not an error here; it is posted to checkFavSuccess
                    // as a normal result, and null is posted if the body is missing.
                    checkFavSuccess.postValue(response.body()?.success)

                }else{
                    onErrorCode("Error ${response.code()}")
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    fun syncFav(token: String , id: Int) {
        syncMap["article_id"] = id
        val body = HashMap(syncMap)
        // use the exception handler
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            val response = homeRepo.syncFav(token,body)
            withContext(Dispatchers.Main) {

                if (response.isSuccessful) {

                    Log.e("syncFav Response Form :", response.toString())
                    Log.e("syncFav Response Body :", "${response.body()}")

                    // A null body counts as failure, so this path only ever posts true to
                    // syncFavSuccess.
                    val result = response.body() != null && response.body()!!.success

                    if (result) {
                        syncFavSuccess.postValue(response.body()?.success)
                    } else{
                        // The body's error_message is posted as it is, even when it is null.
                        errorMessage.postValue(response.body()?.error_message)
                    }
                }else{
                    onErrorCode("Error ${response.code()}")
                }
            }
        }

    }
}
