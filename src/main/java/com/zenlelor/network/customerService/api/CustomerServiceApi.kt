/*
 * Retrofit declaration that posts the corporate sales contact form as a parameter list and gets
 * back a boolean wrapped in BaseResponse.
 */
package com.zenlelor.network.customerService.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerServiceApi {

    @RequiresAuthorization
    @POST("api/common/CorporateSalesContactForm")
    suspend fun sendCorporateSaleMessage(@Body request: ApiParameterList): BaseResponse<Boolean>
}
