/*
 * Holds a basket summary from JSON, where all four values are required and non-null.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BasketSummaryModel(
    @Json(name = "ic")
    val itemCount: Int,
    @Json(name = "st")
    val subTotal: Double,
    @Json(name = "sc")
    val shippingCost: Double,
    @Json(name = "gt")
    val grandTotal: Double
)
