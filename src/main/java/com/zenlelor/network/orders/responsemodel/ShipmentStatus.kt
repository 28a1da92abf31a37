/*
 * Moshi-mapped shipment status: color and title strings, both optional.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class ShipmentStatus(
    @Json(name = "co")  val color:String? = null,
    @Json(name = "ss") val title:String? = null
)
