/*
 * Loads a page of favorite articles and sends favorite toggles through BaseRepository, running
 * each request on the IO dispatcher and switching to Main before touching LiveData. A successful
 * load stores the page in data before setting favSuccess; failures go to errorMessage. Both calls
 * share one job field, so onCleared cancels only whichever was started last.
 */
package com.ralvinex.talk.ui.fragments.favorites

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralvinex.talk.models.ArticlePage
import com.ralvinex.talk.repository.BaseRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoritesViewModel: ViewModel() {

    val favSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    /**
     * Uses postValue because the exception handler runs in the failing coroutine's context, off
     * the main thread.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)

    }
    /**
     * Sets the value directly, so it must run on the main thread, as it does inside
     * withContext(Main).
     */
    private fun onErrorCode(message: String){
        errorMessage.value = message
    }

    private var job: Job?= null
    private val exceptionHandler = CoroutineExceptionHandler{coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    private val homeRepo = BaseRepository()

    var data: ArticlePage? = null

    fun getFavorites(token:String, page:Int){
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = homeRepo.getFavorites(token, page )
            withContext(Dispatchers.Main){
                if(response.isSuccessful){
                    Log.e("Fav Response result :", response.toString())
                    Log.e("Fav Response Body   :", "${response.body()}")
                    // A successful HTTP response can still report failure in its body; a null body
                    // also takes the else branch.
                    if (response.body()?.success == true){
                        // data is assigned before favSuccess so observers triggered by favSuccess
                        // read the new page.
                        data = response.body()?.data
                        favSuccess.value = response.body()?.success
                    } else {
                        errorMessage.value = response.body()?.error_message
                    }
                } else {
                    // Only the status code reaches observers, e.g. 404 becomes "404".
                    onErrorCode(response.code().toString())
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        job?.cancel()
    }

    /**
     * Only the article_id key is ever written, so the map holds at most one entry.
     */
    private var syncMap = mutableMapOf<String, Int>()

    fun syncFav(token:String, articleId:Int){
        syncMap["article_id"] = articleId
        // Copied so a later syncFav call cannot change this request's body while it is pending.
        val body = HashMap(syncMap)
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = homeRepo.syncFav(token, body )

            withContext(Dispatchers.Main){
                // Only success is logged; unsuccessful responses are not reported to errorMessage.
                if(response.isSuccessful){
                    Log.e("syncFav Response Form :", response.toString())
                    Log.e("syncFav Response Body :", "${response.body()}")
                }
            }
        }
    }
}
