/*
 * Retrofit endpoint that posts a SpechyRequestModel to a room-specific path and returns a
 * SpechyResponseModel.
 */
package com.zenlelor.android.data.remote.spechy

import com.zenlelor.android.data.model.spechy.SpechyRequestModel
import com.zenlelor.android.data.model.spechy.SpechyResponseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SpechyApiService {
    @POST("api/retailer/{RoomID} ")
    fun sendUser(@Body request: SpechyRequestModel,@Path("RoomID") RoomID: String): Call<SpechyResponseModel>
}
