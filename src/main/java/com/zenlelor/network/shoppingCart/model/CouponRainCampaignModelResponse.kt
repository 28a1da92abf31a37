/*
 * Holds one coupon-rain campaign read from JSON with every field optional; only isUsed is
 * non-null, falling back to false when missing.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponRainCampaignModelResponse(
        @Json(name = "campaignId") val campaignId: String? = null,
        @Json(name = "campaignName") val campaignName: String? = null,
        @Json(name = "campaignDescription") val campaignDescription: String? = null,
        @Json(name = "campaignExpirationDate") val campaignExpirationDate: String? = null,
        @Json(name = "isCopied") val isCopied: Boolean? = null,
        @Json(name = "isUsed") val isUsed: Boolean = false
)
