/*
 * Holds gift club point, price, tier and purchase cost figures read from JSON. Short wire keys are
 * mapped to properties through @Json names, and every property is nullable and defaults to null,
 * so any key may be missing.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetGiftClubPointModel(
    @Json(name = "pa") val giftClubPointAmount: Double? = null,
    @Json(name = "p") val giftClubPrice: Double? = null,
    @Json(name = "tpa") val totalGiftClubPointAmount: Double? = null,
    @Json(name = "tp") val totalGiftClubPrice: Double? = null,
    @Json(name = "apa") val accumulatedPurchaseAmount: Double? = null,
    @Json(name = "ctc") val customerTierCode: String? = null,
    @Json(name = "ctn") val customerTierName: String? = null,
    @Json(name = "pcl") val purchaseCostLimit: Double? = null,
    @Json(name = "pcm") val purchaseCostMessage: String? = null,
    @Json(name = "mpcl") val mobilePurchaseCostList: List<MobilePurchaseCostItem>? = null
)
