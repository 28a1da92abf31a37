/*
 * Retrofit call that POSTs a CapiRequestModel to a caller-given URL, with optional extra headers,
 * and returns the raw response body.
 */
package com.zenlelor.network.capi.api

import com.zenlelor.network.capi.model.CapiRequestModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface CapiApi {
    @POST
    fun send(
        @Url url: String,
        @Body requestBody: CapiRequestModel,
        @HeaderMap headers: Map<String, String> = emptyMap()
    ): Call<ResponseBody>
}
