/*
 * Wraps one sale's detail in an envelope whose payload, success flag, message and exception are
 * all nullable.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class OfflineOrderDetailResponse(
    @Json(name = "data") val data: OfflineOrderDetailData?,
    @Json(name = "isSuccess") val isSuccess: Boolean?,
    @Json(name = "message") val message: String?,
    @Json(name = "exception") val exception: String?,
)
