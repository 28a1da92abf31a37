/*
 * Retrofit service for the password-reset endpoints. Each suspend call POSTs an ApiParameterList
 * as the request body and returns the server's BaseResponse wrapper: the email and phone calls
 * start a reset, and the SMS check confirms the code sent to the phone.
 */
package com.zenlelor.network.forgotpassword.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.forgotpassword.responsemodel.CheckForgotPasswordPhoneResponseModel
import retrofit2.http.Body
import retrofit2.http.POST

interface ForgotPasswordApi {
    @RequiresAuthorization
    @POST("api/customer/ForgotPassword")
    suspend fun forgotPasswordEmail(@Body parameter: ApiParameterList): BaseResponse<Boolean?>

    @RequiresAuthorization
    @POST("api/customer/ForgotPasswordWithMobilePhone")
    suspend fun forgotPasswordPhone(@Body parameter: ApiParameterList): BaseResponse<String?>

    @RequiresAuthorization
    @POST("api/customer/CheckForgotPasswordWithMobilePhoneConfirmationSms")
    suspend fun checkForgotPasswordWithSmsConfirmation(@Body parameter: ApiParameterList): BaseResponse<CheckForgotPasswordPhoneResponseModel?>
}
