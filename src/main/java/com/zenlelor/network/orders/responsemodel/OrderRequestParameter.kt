/*
 * One key-value request parameter: key and value are required, and the description is optional.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class OrderRequestParameter(
    @Json(name = "k") val key: String,
    @Json(name = "v") val value: String,
    @Json(name = "d") val description: String? = null
)
