/*
 * Declares the suspend contract for saved-card work: one group of calls fetches, saves and deletes
 * cards around OTP values, and a Hepsipay group lists cards, verifies, checks availability and
 * validates an OTP. Most calls return a BaseResponse wrapper. The card list and the availability
 * check return their payload bare.
 */
package com.zenlelor.network.savedcards.repository

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.savedcards.model.HepsiPayCardListResponse
import com.zenlelor.network.savedcards.model.HepsipayAvailabilityCheck
import com.zenlelor.network.savedcards.model.HepsipayValidateOtpResult
import com.zenlelor.network.savedcards.model.HepsipayVerifyResult
import com.zenlelor.network.savedcards.model.MobilExpressCardResponse
import com.zenlelor.network.savedcards.model.OtpTypeEnum

interface ISavedCardsRepository {

    /**
     * otp defaults to null, and SavedCardsRepository inherits that default. Callers using named
     * arguments through this interface must write otp, even though the override names it otpCode.
     */
    suspend fun getMobilExpressCard(otp: String? = null): BaseResponse<MobilExpressCardResponse>

    suspend fun setMobilExpressOtp(otpType: OtpTypeEnum?): BaseResponse<Any>

    suspend fun deleteCard(cardToken: String): BaseResponse<Any>

    suspend fun mobileExpressSavedCard(
        cardHolderName: String?,
        cardNumber: String?,
        cardMonth: String?,
        cardYear: String?,
        otpCode: String
    ): BaseResponse<Any>

    suspend fun getHepsipaySavedCardList(): HepsiPayCardListResponse

    suspend fun hepsipayVerify(): BaseResponse<HepsipayVerifyResult>

    suspend fun hepsipayAvailabilityCheck(): HepsipayAvailabilityCheck

    /**
     * otpIdReference is sent alongside otpCode, so a caller needs both values before calling.
     */
    suspend fun hepsipayValidateOtp(
        otpIdReference: String,
        otpCode: String
    ): BaseResponse<HepsipayValidateOtpResult>
}
