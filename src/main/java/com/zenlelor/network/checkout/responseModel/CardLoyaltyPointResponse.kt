/*
 * Carries a card's loyalty amount and reward money; each defaults to null when missing from JSON.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardLoyaltyPointResponse(
    @Json(name = "amount") val amount: Double? = null,
    @Json(name = "cardRewardMoney") val cardRewardMoney: Double? = null
)
