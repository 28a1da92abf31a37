/*
 * Declares the Retrofit endpoints for guest-order access: checking a guest's order email, sending
 * and confirming an SMS code, fetching retail order data and sending a store-customer SMS code.
 * Each call is a suspend POST with an ApiParameterList body, and its result arrives wrapped in
 * BaseResponse.
 */
package com.zenlelor.network.guestorder.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Interface for defining REST operations for GuestOrder.
 */
interface GuestOrderApi {

    /**
     * The result is a non-null String inside BaseResponse, unlike the String? returned by the
     * SMS-sending calls.
     */
    @RequiresAuthorization
    @POST("api/Customer/CheckGuestCustomerOrderEmail")
    suspend fun checkGuestCustomerOrderEmail(@Body request: ApiParameterList): BaseResponse<String>

    /**
     * To send sms verification code to guest orders page!
     */
    @RequiresAuthorization
    @POST("api/Customer/SendGuestCustomerOrdersSmsCodeForApp")
    suspend fun sendGuestCustomerOrdersSmsCodeForApp(@Body request: ApiParameterList): BaseResponse<String>

    /**
     * To confirm sms verification code to enter guest orders page!
     */
    @RequiresAuthorization
    @POST("api/Customer/ConfirmGuestCustomerOrdersSmsCodeForApp")
    suspend fun confirmGuestCustomerOrdersSmsCodeForApp(@Body request: ApiParameterList): BaseResponse<Boolean>

    /**
     * Decodes the order payload into NewPasOrderRetailResponse inside BaseResponse.
     */
    @RequiresAuthorization
    @POST("api/Customer/GetNewPasOrderRetail")
    suspend fun getNewPasOrderRetail(@Body request: ApiParameterList): BaseResponse<NewPasOrderRetailResponse>

    @POST("api/Customer/SendSmsCodeToStoreCustomer")
    suspend fun sendSmsCodeToStoreCustomer(@Body request: ApiParameterList): BaseResponse<String>
}
