package com.ralvinex.talk.ui.fragments.search

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvinex.talk.models.ArticlePage
import com.ralvinex.talk.repository.BaseRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel: ViewModel(){
    var data: ArticlePage?= null
    val searchSuccess= MutableLiveData<Boolean>()
    val errorMessage= MutableLiveData<String>()
    /**
     * On Error Received
     */
    internal fun onError(message: String?) {
        errorMessage.postValue(message)
    }

    /**
     * On Error Code Received
     */
    internal fun onErrorCode(message: String?) {
        errorMessage.value = message
    }

    private var searchMap: MutableMap<String, String> = HashMap()
    var job: Job? = null

    private val homeRepo= BaseRepository()

    /**
     * Loads search results for the given page
     */
    fun loadSearch(token: String, search: String,page: Int){
        // The same map is reused on every call, and each call overwrites both keys and sends a copy.
        searchMap["search"] = search
        searchMap["page"] = page.toString()
        val body = HashMap(searchMap)

        // viewModelScope cancels every request when the view model is cleared. Any exception thrown
        // inside the coroutine goes to exceptionHandler instead of crashing the app.
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = homeRepo.loadSearch(token,body)
            // LiveData.value may only be set on the main thread, so results are handled after
            // switching to Main.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    Log.e("Home Response result :" , response.toString())
                    Log.e("Home Response Body   :" , response.body().toString())
                    var resources =response.body()
                    // A null body and success == false both report error_message. With a null
                    // body, that message is null.
                    if(resources!=null && resources.success){
                        data= resources.data
                        searchSuccess.value=resources.success
                    }else{
                        errorMessage.value=resources?.error_message
                    }

                } else {
                    // An HTTP failure reports only the status code as text, for example "404".
                    onErrorCode(response.code().toString())
                }
            }
        }
    }

    /**
     * Exception Handler To handle any exception and prevent crash
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        // This is set up during construction, so it exists before loadSearch can run.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
