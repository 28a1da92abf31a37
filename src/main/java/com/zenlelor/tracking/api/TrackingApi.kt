/*
 * Declares the Retrofit endpoints for the tracking service: a login call mapped through the
 * converter, and a message post that takes a prebuilt raw body.
 */
package com.zenlelor.tracking.api

import com.zenlelor.tracking.requestModel.AuthenticateRequestModel
import com.zenlelor.tracking.responseModel.AuthenticateResponseModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface TrackingApi {
    @POST("api/user/Authenticate")
    suspend fun authenticate(@Body user : AuthenticateRequestModel): AuthenticateResponseModel

    @POST("api/queue/sendmessage")
    suspend fun sendMessage(@Body requestBody : RequestBody)
}
