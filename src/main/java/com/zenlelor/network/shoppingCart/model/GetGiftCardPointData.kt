package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetGiftCardPointData(
        @Json(name = "gcno") val giftCardNo: String? = null,
        @Json(name = "gcpa") val giftCardAmount: Double? = null
)
