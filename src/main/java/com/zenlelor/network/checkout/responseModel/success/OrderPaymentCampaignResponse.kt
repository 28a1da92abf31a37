package com.zenlelor.network.checkout.responseModel.success

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A payment campaign of a successful order.
 * cdn = campaignDisplayName
 * ada = discountAmount
 */
@JsonClass(generateAdapter = true)
data class OrderPaymentCampaignResponse(
    @Json(name = "cdn") val campaignDisplayName: String?,
    @Json(name = "ada") val discountAmount: Double?
)
