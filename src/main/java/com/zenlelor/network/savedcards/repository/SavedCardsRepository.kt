/*
 * Implements ISavedCardsRepository on top of SavedCardsApi, keeping no state beyond the injected
 * api. Each method packs its arguments into named ApiParameter entries in an ApiParameterList and
 * makes one API call. Only getMobilExpressCard goes through BaseRepository's sendRequest, so
 * whatever handling that adds covers that call alone. getHepsipaySavedCardList and
 * hepsipayAvailabilityCheck unwrap .data, and the rest return the BaseResponse as received.
 */
package com.zenlelor.network.savedcards.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.savedcards.api.SavedCardsApi
import com.zenlelor.network.savedcards.model.HepsiPayCardListResponse
import com.zenlelor.network.savedcards.model.HepsipayAvailabilityCheck
import com.zenlelor.network.savedcards.model.HepsipayValidateOtpResult
import com.zenlelor.network.savedcards.model.HepsipayVerifyResult
import com.zenlelor.network.savedcards.model.MobilExpressCardResponse
import com.zenlelor.network.savedcards.model.OtpTypeEnum

class SavedCardsRepository(private val api: SavedCardsApi) : BaseRepository(),
    ISavedCardsRepository {
    override suspend fun getMobilExpressCard(otpCode: String?): BaseResponse<MobilExpressCardResponse> {
        // A null otpCode is sent as an empty string, so verificationOtp is always present. For
        // example, getMobilExpressCard() sends verificationOtp="".
        val list = listOf(
            ApiParameter("verificationOtp", otpCode ?: ""),
        )
        return sendRequest {
            api.getMobilExpressCard(ApiParameterList(list))
        }
    }

    override suspend fun setMobilExpressOtp(otpType: OtpTypeEnum?): BaseResponse<Any> {
        // The enum constant's name is the value sent, and a null otpType leaves the value null
        // rather than dropping the entry.
        val list = listOf(
            ApiParameter("otpType", otpType?.name),
        )
        return api.setMobilExpressOtp(ApiParameterList(list))
    }

    override suspend fun getHepsipaySavedCardList(): HepsiPayCardListResponse {
        // Only the payload is returned, and the wrapper's other fields are discarded here.
        return api.getHepsipaySavedCardList().data!!
    }

    override suspend fun hepsipayVerify(): BaseResponse<HepsipayVerifyResult> {
        return api.hepsipayVerify()
    }

    override suspend fun hepsipayAvailabilityCheck(): HepsipayAvailabilityCheck {
        return api.hepsipayAvailabilityCheck().data!!
    }

    override suspend fun hepsipayValidateOtp(
        otpIdReference: String,
        otpCode: String
    ): BaseResponse<HepsipayValidateOtpResult> {
        // Both values are sent as given, with no trimming or padding.
        val list = listOf(
            ApiParameter("otpIdReference", otpIdReference),
            ApiParameter("otpCode", otpCode),
        )
        return api.hepsipayValidateOtp(ApiParameterList(list))
    }

    override suspend fun deleteCard(cardToken: String): BaseResponse<Any> {
        val list = listOf(
            ApiParameter("cardToken", cardToken)
        )
        return api.deleteCard(ApiParameterList(list))
    }

    override suspend fun mobileExpressSavedCard(
        cardHolderName: String?,
        cardNumber: String?,
        cardMonth: String?,
        cardYear: String?,
        otpCode: String
    ): BaseResponse<Any> {
        // The OTP travels under verificationOtp, the same key getMobilExpressCard uses.
        val list = listOf(
            ApiParameter("verificationOtp", otpCode),
            ApiParameter("cardHolderName", cardHolderName),
            ApiParameter("cardNumber", cardNumber),
            ApiParameter("cardMonth", cardMonth?.padStart(2, '0')),
            ApiParameter("cardYear", cardYear),
        )
        // The request goes out through api.saveCard.
        return api.saveCard(ApiParameterList(list))
    }
}
