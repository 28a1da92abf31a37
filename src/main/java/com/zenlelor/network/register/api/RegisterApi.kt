/*
 * Declares Retrofit suspend calls for registering a customer and for sending and then checking a
 * registration phone confirmation SMS. Each call posts an ApiParameterList as the request body to
 * a path relative to the base URL and is marked RequiresAuthorization.
 */
package com.zenlelor.network.register.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.register.responsemodel.RegisterResponse
import com.zenlelor.network.register.responsemodel.SendRegisterPhoneConfirmationSmsResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterApi {
    /**
     * Every call returns a nullable response, so callers must handle null before reading the
     * BaseResponse.
     */
    @RequiresAuthorization
    @POST("api/common/register")
    suspend fun register(@Body parameter: ApiParameterList): BaseResponse<RegisterResponse>?

    @RequiresAuthorization
    @POST("api/customer/SendRegisterPhoneConfirmationSms")
    suspend fun sendRegisterPhoneConfirmationSms(
        @Body parameter: ApiParameterList
    ): BaseResponse<SendRegisterPhoneConfirmationSmsResponse>?

    @RequiresAuthorization
    @POST("api/customer/CheckRegisterPhoneConfirmationSms")
    suspend fun checkRegisterPhoneConfirmationSms(@Body parameter: ApiParameterList): BaseResponse<Boolean>?

}
