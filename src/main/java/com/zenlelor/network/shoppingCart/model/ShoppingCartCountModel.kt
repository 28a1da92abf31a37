/*
 * Carries a single nullable count read from the JSON key "c", defaulting to null.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingCartCountModel(
    @Json(name = "c") val count: Int? = null,
)
