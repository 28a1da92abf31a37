/*
 * Retrofit endpoint that posts a customer password reset as a parameter list and returns the
 * server's string reply wrapped in BaseResponse.
 */
package com.zenlelor.network.resetpassword.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import retrofit2.http.Body
import retrofit2.http.POST

interface ResetPasswordApi {
    @RequiresAuthorization
    @POST("api/Customer/ResetPassword")
    suspend fun resetPassword(@Body resetPasswordRequest: ApiParameterList): BaseResponse<String>
}
