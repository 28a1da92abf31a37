/*
 * Moshi model holding one optional order item id, null by default.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class OrderDetailOrderItem(
    @Json(name = "odoiid") val id: String? = null,
)
