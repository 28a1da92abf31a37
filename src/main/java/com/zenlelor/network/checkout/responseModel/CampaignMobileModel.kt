/*
 * Holds one campaign entry read under short JSON names, keeping both a numeric discount and its
 * separate string form, all nullable.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignMobileModel(
    @Json(name = "cn") val campaignDescription: String?,
    @Json(name = "ct") val campaignToken: String?,
    @Json(name = "dadc") val discountAmount: Double?,
    @Json(name = "da") val discountAmountString: String?,
)
