/*
 * Retrofit interface with one authorized POST that sends the customer's consent flags as a
 * name/value parameter list and returns a string response.
 */
package com.zenlelor.network.communicationpermissions.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import retrofit2.http.Body
import retrofit2.http.POST

interface CommunicationPermissionsApi {

    @RequiresAuthorization
    @POST("api/customer/updateNewsletter")
    suspend fun updateNewsLetter(@Body request: ApiParameterList): BaseResponse<String>
}
