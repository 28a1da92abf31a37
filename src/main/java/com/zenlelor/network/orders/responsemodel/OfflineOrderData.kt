/*
 * Holds sale customer lines together with a total count, both read by Moshi under the listed keys.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class OfflineOrderData(
    @Json(name = "totalCount")
    val totalCount: Int?,
    @Json(name = "saleCustomerLineList")
    val saleCustomerLineList: MutableList<SaleCustomerLine>?
)
