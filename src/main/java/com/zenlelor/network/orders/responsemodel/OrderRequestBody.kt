/*
 * Request body wrapping a non-null list of key-value order parameters.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class OrderRequestBody(
    @Json(name = "prm") val parameters: List<com.zenlelor.network.orders.responsemodel.OrderRequestParameter>
)
