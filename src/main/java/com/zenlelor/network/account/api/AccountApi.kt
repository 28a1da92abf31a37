/*
 * Declares the Retrofit endpoints for customer account operations, each a suspend function that
 * returns the parsed response or throws on failure. Every call except the token refresh carries
 * RequiresAuthorization. Most calls send an ApiParameterList as the request body, serialized by
 * the configured converter. They receive a BaseResponse whose payload type is nullable, so callers
 * must handle an absent result.
 */
package com.zenlelor.network.account.api

import com.zenlelor.models.AccountResponseModel
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.account.responsemodel.SendAccountPhoneConfirmationSmsResponseModel
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.login.responsemodel.AuthResponse
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import java.util.HashMap

interface AccountApi {
    /**
     * Token refresh sends its parameters as form fields instead of a body. It returns AuthResponse
     * directly rather than inside BaseResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("oauth/token")
    suspend fun refreshToken(
        @FieldMap
        parameter: HashMap<String, String>
    ): AuthResponse

    /**
     * Account fetch, like account deletion, is a POST that sends no body. The account payload may
     * come back null.
     */
    @POST("api/Customer/Account")
    @RequiresAuthorization
    suspend fun fetchAccount(): BaseResponse<AccountResponseModel>

    @POST("api/customer/updateaccount2")
    @RequiresAuthorization
    suspend fun sendUpdateAccount(
        @Body request: ApiParameterList,
    ): BaseResponse<String>

    @POST("api/customer/CheckRegistrationNumberConfirmationSms")
    @RequiresAuthorization
    suspend fun checkRegistrationNumberConfirmationSms(
        @Body request: ApiParameterList,
    ): BaseResponse<Boolean>

    /**
     * This call returns a response model, while the matching check call only yields a nullable
     * Boolean.
     */
    @POST("api/Customer/SendAccountPhoneConfirmationSms")
    @RequiresAuthorization
    suspend fun sendAccountPhoneConfirmationSms(
        @Body request: ApiParameterList
    ): BaseResponse<SendAccountPhoneConfirmationSmsResponseModel>

    @POST("api/Customer/CheckAccountPhoneConfirmationSms")
    @RequiresAuthorization
    suspend fun checkAccountPhoneConfirmationSms(
        @Body request: ApiParameterList
    ): BaseResponse<Boolean>

    @POST("api/Customer/SendCustomerEmailActivationMail")
    @RequiresAuthorization
    suspend fun sendCustomerEmailActivationMail(
        @Body request: ApiParameterList
    ): BaseResponse<String>

    @POST("api/customer/sendRegistrationNumberConfirmationSms")
    @RequiresAuthorization
    suspend fun sendRegistrationNumberConfirmationSms(
        @Body request: ApiParameterList,
    ): BaseResponse<String>

    @POST("api/customer/UpdateCustomerAccountsPhoneValidation")
    @RequiresAuthorization
    suspend fun updateCustomerAccountsPhoneValidation(
        @Body request: ApiParameterList,
    ): BaseResponse<Boolean>
    @POST("api/customer/DeleteCustomerAccount")
    @RequiresAuthorization
    suspend fun deleteCustomerAccount(): BaseResponse<Boolean>

}
