/*
 * Declares the app's REST endpoints as suspend Retrofit functions, covering login, registration,
 * password and profile changes, favorites, home and article lists, search, countries and a geo
 * lookup. Retrofit builds the implementation from the annotations, and RetroClass holds the single
 * instance, whose Gson converter turns Map and model bodies into JSON and parses replies into the
 * declared types. Each call returns a Response, so HTTP error codes arrive as values the caller
 * must check with isSuccessful, while network failures are thrown out of the suspend call.
 * Authenticated calls take the Authorization header value as a plain string from the caller.
 */
package com.ralvinex.talk.api

import com.ralvinex.talk.models.ApiResources
import com.ralvinex.talk.models.ArticlePage
import com.ralvinex.talk.models.Category
import com.ralvinex.talk.models.Country
import com.ralvinex.talk.models.GeoAddress
import com.ralvinex.talk.models.LoginResponse
import com.ralvinex.talk.models.UserRegister
import com.ralvinex.talk.ui.fragments.home.HomeResponse

import java.util.ArrayList

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "User-agent:YOUR_USER_AGENT_KEY"
    )
    /**
     * Gson writes the map as a flat JSON object of string fields, and the caller chooses the key
     * names.
     */
    @POST("login")
    suspend fun login(@Body body : Map<String,String>) : Response<LoginResponse>

    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "User-agent:YOUR_USER_AGENT_KEY"
    )
    /**
     * This overload posts to the same login path with a UserRegister serialized by Gson, and
     * Kotlin picks an overload by the argument type.
     */
    @POST("login")
    suspend fun login(@Body user : UserRegister) : Response<LoginResponse>

    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "User-agent:YOUR_USER_AGENT_KEY"
    )
    /**
     * Registration replies with the same LoginResponse shape as login.
     */
    @POST("register")
    suspend fun register(@Body user : UserRegister) : Response<LoginResponse>

    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "User-agent:YOUR_USER_AGENT_KEY"
    )
    /**
     * The auth string is sent verbatim, so any scheme prefix the server expects must already be
     * part of it.
     */
    @POST("update_password")
    suspend fun updatePassword(
        @Header("Authorization") auth : String,
        @Body changes : Map<String,String>) : Response<ApiResources<Any>>

    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "User-agent:YOUR_USER_AGENT_KEY"
    )
    @POST("update-profil")
    suspend fun updateProfile(
        @Header("Authorization") auth : String,
        @Body changes : Map<String,String>) : Response<ApiResources<Any>>

    /**
     * Unlike most calls, this one sends Accept and no User-agent header.
     */
    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "Accept:application/json"
    )
    @POST("refresh_token")
    suspend fun refreshToken(@Header("Authorization") auth: String,
                             @Body phone_number: Map<String,String>): Response<ApiResources<Any>>

    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "User-agent:YOUR_USER_AGENT_KEY"
    )
    /**
     * Despite its name, this call posts to reset_password and carries no Authorization header.
     */
    @POST("reset_password")
    suspend fun forgotPassword(@Body phone_number: Map<String,String>): Response<ApiResources<Any>>

    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "Accept:application/json",
        "User-agent:YOUR_USER_AGENT_KEY"
    )
    /**
     * Because the body is a Map of String to Int, its values go out as JSON numbers rather than
     * quoted strings.
     */
    @POST("sync-favorite")
    suspend fun syncFav(@Header("Authorization") auth : String,
                        @Body body : Map<String, Int>) : Response<ApiResources<Any>>

    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "Accept:application/json",
        "User-agent:YOUR_USER_AGENT_KEY"
    )
    @POST("is-favorite")
    suspend fun checkFav(@Header("Authorization") auth : String,
                            @Body body : Map<String, Int>) : Response<ApiResources<Any>>


    /**
     * This call has only a Content-Type header, and its relative path resolves under the same base
     * URL as every other call.
     */
    @Headers("Content-Type: application/json")
    @GET("json/")
    suspend fun getGeoAddress() : Response<GeoAddress>

    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "User-agent:YOUR_USER_AGENT_KEY"
    )
    /**
     * Both this method and loadHome1 GET homePage but parse the reply into different types, so a
     * JSON shape that does not fit the declared type fails during conversion.
     */
    @GET("homePage")
    suspend fun loadHome(@Header("Authorization") auth : String) : Response<ApiResources<HomeResponse>>

    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "Accept:application/json",
        "User-agent:YOUR_USER_AGENT_KEY")
    /**
     * Here the data part is read as a list of Category instead of a HomeResponse.
     */
    @GET("homePage")
    suspend fun loadHome1(@Header("Authorization") auth : String) : Response<ApiResources<ArrayList<Category>>>

    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "Accept:application/json",
        "User-agent:YOUR_USER_AGENT_KEY")
    /**
     * Paging or category values go in the JSON body as numbers.
     */
    @POST("articles")
    suspend fun loadCategoryList(@Header("Authorization") auth : String,
                                 @Body body: Map<String, Int>) : Response<ApiResources<ArticlePage>>

    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "Accept:application/json",
        "User-agent:YOUR_USER_AGENT_KEY")
    /**
     * Search filters are sent as string fields in the body.
     */
    @POST("filter-article")
    suspend fun loadSearch(@Header("Authorization") auth : String,
                                 @Body body: Map<String,String>) : Response<ApiResources<ArticlePage>>

    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "Accept:application/json",
        "User-agent:YOUR_USER_AGENT_KEY")
    @POST("my-favorites")
    suspend fun getFavorites(@Header("Authorization") auth : String,
                           @Query("page") page : Int) : Response<ApiResources<ArticlePage>>

    @Headers(
        "Content-Type: application/json",
        "source:app_sample_client",
        "User-agent:YOUR_USER_AGENT_KEY"
    )
    /**
     * The country list needs no Authorization header.
     */
    @GET("countries")
    suspend fun getCountries() : Response<ApiResources<ArrayList<Country>>>

}
