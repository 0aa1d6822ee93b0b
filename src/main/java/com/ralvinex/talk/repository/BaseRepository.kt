/*
 * Forwards each server call to RetroClass.apiService and returns the Retrofit Response unchanged,
 * leaving status checks and body parsing to callers. Authenticated calls pass the token along as
 * given, and login, refreshToken and registerSso all go through apiService.login. The class holds
 * no state, so any instance behaves the same.
 */
package com.ralvinex.talk.repository

import com.ralvinex.talk.api.RetroClass
import com.ralvinex.talk.models.ApiResources
import com.ralvinex.talk.models.ArticlePage
import com.ralvinex.talk.models.Country
import com.ralvinex.talk.models.LoginResponse
import com.ralvinex.talk.models.UserRegister
import com.ralvinex.talk.ui.fragments.home.HomeResponse
import retrofit2.Response

class BaseRepository() {


    /**
     * HTTP errors come back inside the Response rather than as exceptions. A failed network call
     * throws from this suspend call to the caller.
     */
    suspend fun loadHome(token: String): Response<ApiResources<HomeResponse>> {
        return RetroClass.apiService.loadHome(token)
    }

    suspend fun loadCategoryList(
        token:String,
        hashMap:Map<String,Int>
    ): Response<ApiResources<ArticlePage>> {
        return RetroClass.apiService.loadCategoryList(token,hashMap)
    }

    suspend fun loadSearch(
        token:String,
        hashMap:Map<String,String>
    ): Response<ApiResources<ArticlePage>> {
        return RetroClass.apiService.loadSearch(token,hashMap)
    }

    /**
     * page is sent as it is, with no range check here.
     */
    suspend fun getFavorites(
        token:String,
        page:Int
    ): Response<ApiResources<ArticlePage>> {
        return RetroClass.apiService.getFavorites(token,page)
    }

    suspend fun login(
        hashMap:Map<String,String>
    ): Response<LoginResponse> {
        return RetroClass.apiService.login(hashMap)
    }

    suspend fun register(
        userRegister:UserRegister
    ): Response<LoginResponse> {
        return RetroClass.apiService.register(userRegister)
    }

    /**
     * Uses the same login endpoint as login, so a refresh is a fresh login with whatever
     * credentials the map carries.
     */
    suspend fun refreshToken(
        hashMap: Map<String, String>
    ): Response<LoginResponse> {
        return RetroClass.apiService.login(hashMap)
    }


    /**
     * The response is typed as ApiResources<Any>, with no specific payload type, as are the following calls.
     */
    suspend fun sendForgotPasswordDemand(
        hashMap: Map<String, String>
    ): Response<ApiResources<Any>> {
        return RetroClass.apiService.forgotPassword(hashMap)
    }

    suspend fun updatePassword(
        token:String,
        hashMap: Map<String, String>
    ): Response<ApiResources<Any>> {
        return RetroClass.apiService.updatePassword(token,hashMap)
    }

    suspend fun syncFav(
        token:String,
        hashMap: Map<String, Int>
    ): Response<ApiResources<Any>> {
        return RetroClass.apiService.syncFav(token,hashMap)
    }

    suspend fun checkFav(
        token:String,
        hashMap: Map<String, Int>
    ): Response<ApiResources<Any>> {
        return RetroClass.apiService.checkFav(token,hashMap)
    }


    suspend fun updateProfile(
        token:String,
        hashMap: Map<String, String>
    ): Response<ApiResources<Any>> {
        return RetroClass.apiService.updateProfile(token,hashMap)
    }

    /**
     * Takes no token, like the login, register and forgot-password calls.
     */
    suspend fun getCountries(): Response<ApiResources<ArrayList<Country>>> {
        return RetroClass.apiService.getCountries()
    }

    /**
     * Sends the whole UserRegister to apiService.login rather than register, so SSO sign-up goes
     * through the login endpoint's UserRegister overload.
     */
    suspend fun registerSso(userRegister:UserRegister): Response<LoginResponse> {
        return RetroClass.apiService.login(userRegister)
    }
}
