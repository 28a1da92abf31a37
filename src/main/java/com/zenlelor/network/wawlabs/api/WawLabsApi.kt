/*
 * Retrofit call that posts a caller-built raw body to a caller-supplied URL and returns the
 * unparsed response.
 */
package com.zenlelor.network.wawlabs.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface WawLabsApi {

    @POST
    fun send(@Url url: String, @Body requestBody: RequestBody): Call<ResponseBody>

}
