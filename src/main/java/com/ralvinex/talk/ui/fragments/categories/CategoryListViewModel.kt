/*
 * Loads one page of articles for a category and reports the outcome through LiveData.
 * loadCategoryList builds the request from searchMap, calls the repository on the IO dispatcher,
 * and handles the response on Main. On success it stores the page in data before
 * categoryListSuccess fires, so observers can read data when they are notified. HTTP failures,
 * responses whose success flag is false, and exceptions thrown during the request all go to
 * errorMessage.
 */
package com.ralvinex.talk.ui.fragments.categories

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvinex.talk.models.ApiResources
import com.ralvinex.talk.models.ArticlePage
import com.ralvinex.talk.repository.BaseRepository
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class CategoryListViewModel:ViewModel() {

    /**
     * Reused for every request; each call overwrites both keys and sends a copy of it.
     */
    private var searchMap: MutableMap<String, Int> = HashMap()

    /**
     * Holds the last page that came back with success true. It stays null until then and is not
     * cleared by a later failure.
     */
    var data: ArticlePage?=null
    val categoryListSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    var job: Job? = null

    private val homeRepo:BaseRepository =BaseRepository()

    /**
     * Exceptions thrown inside the launched request end up here and are posted as errorMessage
     * text.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    private fun onError(message: String) {
        errorMessage.postValue(message)
    }

    fun loadCategoryList(token: String ,categoryId:Int,page: Int) {
        searchMap["category_id"] = categoryId
        searchMap["page"] = page
        // The copy is taken before launch, so a later call that rewrites searchMap cannot change
        // the body of a request already in flight.
        val body = HashMap(searchMap)

        // use the exception handler
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            val response : Response<ApiResources<ArticlePage>> = homeRepo.loadCategoryList(token,body)
            withContext(Dispatchers.Main) {

                if (response.isSuccessful) {

                    Log.e("List Response result :", response.toString())
                    Log.e("List Response Body   :", "${response.body()}")

                    // A missing body counts as failure, so an HTTP 200 whose body has success
                    // false goes to the else branch.
                    val result = response.body() != null && response.body()!!.success
                    if (result) {
                        data = response.body()?.data
                        categoryListSuccess.postValue(response.body()?.success)
                    } else{
                        errorMessage.postValue(response.body()?.error_message)
                    }
                }else{
                    // For example, a 404 with message "Not Found" is posted as " Error 404 : Not
                    // Found ".
                    onError(" Error ${response.code()} : ${response.message()} ")
                }
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope cancels every request; job is the latest.
        job?.cancel()
    }
}
