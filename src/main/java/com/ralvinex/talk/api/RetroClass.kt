/*
 * Builds one Gson-backed Retrofit client when the object first loads and exposes its ApiService.
 */
package com.ralvinex.talk.api

import com.google.gson.GsonBuilder

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetroClass {

    private const val BASE_URL = "https://app.newsportal.example/api/"

    private fun getRetroInstance(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("talk.api.url", BASE_URL))
            .addConverterFactory(
                GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()
    }

    val apiService: ApiService = getRetroInstance().create(ApiService::class.java)
}
