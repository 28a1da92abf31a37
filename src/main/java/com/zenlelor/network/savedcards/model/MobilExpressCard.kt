/*
 * Describes one saved card from a JSON response, with a generated Moshi adapter mapping each
 * property from the key of the same name.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobilExpressCard(
    @Json(name = "cardHolderName") val cardHolderName: String?,
    @Json(name = "maskedCardNumber") val maskedCardNumber: String,
    @Json(name = "cardToken") val cardToken: String?,
    @Json(name = "isExpired") val isExpired: Boolean?,
    @Json(name = "consentApproved") val consentApproved: Boolean?,
    @Json(name = "finishPaymentRequired") val finishPaymentRequired: Boolean?,
    @Json(name = "expiresIn90Days") val expiresIn90Days: Boolean?,
    @Json(name = "lastYear") val lastYear: Int?,
    @Json(name = "lastMonth") val lastMonth: Int?,
    @Json(name = "isDebitCard") val isDebitCard: Boolean?,
    @Json(name = "cardProgramName") val cardProgramName: String?,
    @Json(name = "isBusinessCard") val isBusinessCard: Boolean?,
    @Json(name = "cardType") val cardType: String?,
    @Json(name = "bin") val bin: String?,
    @Json(name = "bankName") val bankName: String?
)
