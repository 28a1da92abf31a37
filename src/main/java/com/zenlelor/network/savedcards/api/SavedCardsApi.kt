/*
 * Declares authorized, suspending POST calls for saved payment cards. One group lists cards,
 * checks availability, verifies and validates an OTP. The other lists, saves and deletes cards and
 * sends an OTP. Every reply arrives wrapped in BaseResponse. Calls that take an ApiParameterList
 * send it as the JSON request body; the first three calls take no arguments.
 */
package com.zenlelor.network.savedcards.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.savedcards.model.HepsiPayCardListResponse
import com.zenlelor.network.savedcards.model.HepsipayAvailabilityCheck
import com.zenlelor.network.savedcards.model.HepsipayValidateOtpResult
import com.zenlelor.network.savedcards.model.HepsipayVerifyResult
import com.zenlelor.network.savedcards.model.MobilExpressCardResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface SavedCardsApi {
    @RequiresAuthorization
    @POST("api/Shopping/GetHepsipaySavedCardList")
    suspend fun getHepsipaySavedCardList(): BaseResponse<HepsiPayCardListResponse>

    @RequiresAuthorization
    @POST("api/Shopping/HepsipayAvailabilityCheck")
    suspend fun hepsipayAvailabilityCheck(): BaseResponse<HepsipayAvailabilityCheck>

    @RequiresAuthorization
    @POST("api/Shopping/HepsipayVerify")
    suspend fun hepsipayVerify(): BaseResponse<HepsipayVerifyResult>

    /**
     * From here on, every call builds its request from the ApiParameterList the caller passes in,
     * because the interface adds no fields of its own.
     */
    @RequiresAuthorization
    @POST("api/Shopping/HepsipayValidateOtp")
    suspend fun hepsipayValidateOtp(@Body parameters: ApiParameterList): BaseResponse<HepsipayValidateOtpResult>

    @RequiresAuthorization
    @POST("api/mobilexpress/getCardListV2")
    suspend fun getMobilExpressCard(@Body parameters: ApiParameterList): BaseResponse<MobilExpressCardResponse>

    /**
     * Save, send-OTP and delete declare BaseResponse<Any>, so callers get the envelope with an
     * untyped payload.
     */
    @RequiresAuthorization
    @POST("api/mobilexpress/saveCard")
    suspend fun saveCard(@Body parameters: ApiParameterList): BaseResponse<kotlin.Any>

    @RequiresAuthorization
    @POST("api/mobilexpress/sendOtp")
    suspend fun setMobilExpressOtp(@Body parameters: ApiParameterList): BaseResponse<kotlin.Any>

    @RequiresAuthorization
    @POST("api/mobilexpress/deleteCard")
    suspend fun deleteCard(@Body parameters: ApiParameterList): BaseResponse<kotlin.Any>
}
