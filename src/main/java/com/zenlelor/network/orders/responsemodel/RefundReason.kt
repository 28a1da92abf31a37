/*
 * Holds one refund reason as a required name and value pair.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class RefundReason(
    @Json(name = "n") val name: String,
    @Json(name = "v") val value: String
)
