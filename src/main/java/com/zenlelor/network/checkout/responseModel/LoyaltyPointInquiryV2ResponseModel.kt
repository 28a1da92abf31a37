/*
 * Loyalty point inquiry result; both amounts default to null, so keys missing from the JSON leave
 * them null.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyPointInquiryV2ResponseModel(
    @Json(name = "amount")
    val amount: Double? = null,
    @Json(name = "cardRewardMoney")
    val cardRewardMoney: Double? = null
)
