/*
 * Builds the SpechyApiService client for the chat host.
 */
package com.zenlelor.android.data.remote.spechy

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SpechyRestFactory {



    private const val BASE_URL = "https://chat.retailer.example"

    /**
     * Each call creates a new Retrofit with the default Gson converter and default client, so the
     * debug logging and 60-second timeouts used for DevisionFactory do not apply here.
     */
    fun connect(): SpechyApiService =
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SpechyApiService::class.java)
}
