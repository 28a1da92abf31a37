/*
 * Builds the Retrofit client for the DevisionFactory endpoints. It uses a lenient Gson converter
 * and an OkHttp client that logs full request and response bodies only when BuildConfig.DEBUG_MODE
 * is set. The client allows 60 seconds each for connecting and reading.
 */
package com.zenlelor.android.data.remote

import com.zenlelor.android.BuildConfig
import com.zenlelor.android.data.remote.devision.DevisionFactory
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RestDevisionFactory {
    fun createDevisionFactory(): DevisionFactory {
        // Lenient parsing lets Gson accept loosely formed JSON, such as unquoted names, instead of
        // throwing.
        val gson = GsonBuilder().setLenient().create()
        return Retrofit
            .Builder()
            .baseUrl("https://eventhandler.retailer.example/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(getClient())
            .build()
            .create(DevisionFactory::class.java)
    }

    /**
     * Each call builds a new OkHttpClient, so clients are not shared between factories.
     */
    private fun getClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        if (BuildConfig.DEBUG_MODE) {
            logging.level = HttpLoggingInterceptor.Level.BODY
        } else {
            logging.level = HttpLoggingInterceptor.Level.NONE
        }

        val httpClient = OkHttpClient.Builder()

        httpClient.addInterceptor(logging)
        httpClient.connectTimeout(60, TimeUnit.SECONDS)
        httpClient.readTimeout(60, TimeUnit.SECONDS)
        httpClient.build()
        return httpClient.build()
    }
}
