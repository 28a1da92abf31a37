/*
 * Uses the same nullable envelope as the detail response, but its data carries an OfflineOrderData
 * payload.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class OfflineOrderListResponse(
    @Json(name = "data") val data: OfflineOrderData?,
    @Json(name = "isSuccess") val isSuccess: Boolean?,
    @Json(name = "message") val message: String?,
    @Json(name = "exception") val exception: String?
)
