/*
 * Posts a raw request body with caller-chosen headers to any absolute URL; @Streaming leaves the
 * response unbuffered, so the caller must read and close it.
 */
package com.zenlelor.network.syte.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface SyteApi {

    @Streaming
    @POST
    fun send(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody,
    ): Call<ResponseBody>
}
