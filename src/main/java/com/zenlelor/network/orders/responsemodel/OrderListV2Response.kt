/*
 * Moshi model for one page of the order list response.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

/**
 * An absent isEndOfTheOrderList flag reads as false, meaning not at the end.
 */
data class OrderListV2Response(
    @Json(name = "orderListMobileAppModel") val orderListMobileAppModel: List<OrderListResponseItem>?,
    @Json(name = "isEndOfTheOrderList") val isEndOfTheOrderList: Boolean =false,
    @Json(name = "allOrderCount") val allOrderCount: Int?,
)
