/*
 * Decodes one order status entry from short JSON keys, and every field may be null.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class OrderShipmentStatus(
    @Json(name = "ics") val isEnable: Boolean? = null,
    @Json(name = "os") val title: String? = null,
    @Json(name = "osid") val orderStatusId: String? = null
)
