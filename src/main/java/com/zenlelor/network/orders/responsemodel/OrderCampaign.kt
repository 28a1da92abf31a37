package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

/**
 * Pairs a campaign description with its discount amount. Both are nullable and default to null.
 */
data class OrderCampaign(
    @Json(name = "campaignDescription") val campaignDescription: String? = null,
    @Json(name = "campaignUsageHistoryDiscountAmount") val campaignUsageHistoryDiscountAmount: Double? = null
)
