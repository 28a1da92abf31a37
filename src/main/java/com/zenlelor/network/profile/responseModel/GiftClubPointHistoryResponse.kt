/*
 * Holds a gift club point history reply as Moshi reads it, mapping short JSON keys to named
 * fields; a missing "i" list becomes empty, while every other field may stay null.
 */
package com.zenlelor.network.profile.responseModel

import com.zenlelor.network.shoppingCart.model.MobilePurchaseCostItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftClubPointHistoryResponse(
    @Json(name = "ce") val coefficient: Double?,
    @Json(name = "i") val historyList: List<GiftClubPointHistoryItemResponse> = emptyList(),
    @Json(name = "p") val point: Double?,
    @Json(name = "pa") val pointAmount: Double?,
    @Json(name = "ufn") val userFullName: String?,
    @Json(name = "mpcl") val mobilePurchaseCostList: List<MobilePurchaseCostItem>? = null,
)
