/*
 * Moshi model for a campaign applied to a sale, with an optional name and an optional discount
 * amount.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class SaleCampaign(
    @Json(name = "campaignName")
    val campaignName: String?,

    @Json(name = "discountAmount")
    val discountAmount: Double?
)
