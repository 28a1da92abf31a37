/*
 * Holds one campaign entry of a shopping cart, mapped from short JSON keys; every field is
 * nullable and defaults to null, so a missing key leaves that field empty.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignMobileModel(
    @Json(name = "cn") val campaignDescription : String? = null,
    @Json(name = "ct") val campaignToken : String? = null,
    @Json(name = "dadc") val discountAmount  : Double? = null,
    @Json(name = "da") val discountAmountString : String? = null,
    @Json(name = "ugcppa") val usedGiftClubPointPriceAmount : Double? = null,
)
