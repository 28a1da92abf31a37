/*
 * Holds one campaign discount read from JSON: the campaign name, the type id and the amount, each
 * nullable, so an absent key stays null.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignDiscountMobileModel(
    @Json(name = "campaignName") val campaignName: String?,
    @Json(name = "campaignTypeId") val campaignTypeId: String?,
    @Json(name = "campaignDiscountAmount") val discountAmount: Double?
)
