/*
 * Declares the two authenticated POST endpoints for this feature. One requests a phone
 * confirmation SMS and the other checks the code the user entered. Both send a key–value
 * ApiParameterList body and get back a BaseResponse envelope.
 */
package com.zenlelor.network.phoneconfirmationsms.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.phoneconfirmationsms.responsemodel.SendPhoneConfirmationSmsResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PhoneConfirmationSmsApi {

    @RequiresAuthorization
    @POST("api/customer/SendPhoneConfirmationSms")
    suspend fun sendPhoneConfirmationSms(
        @Body parameter: ApiParameterList
    ): BaseResponse<SendPhoneConfirmationSmsResponse?>

    @RequiresAuthorization
    @POST("api/customer/CheckPhoneConfirmationSms")
    suspend fun checkPhoneConfirmationSms(
        @Body parameter: ApiParameterList
    ): BaseResponse<Boolean?>
}
