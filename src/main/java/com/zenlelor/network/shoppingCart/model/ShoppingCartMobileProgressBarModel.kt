/*
 * Holds the free-shipping progress figures read from short JSON keys. Every field is a nullable
 * Double that defaults to null, so any key may be absent.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class ShoppingCartMobileProgressBarModel(
    @Json(name = "cfl")
    val cargoFreeLimit: Double? = null,
    @Json(name = "cfct")
    val cargoFreeCurrentTotal: Double? = null,
    @Json(name = "cfra")
    val cargoFreeRemainingAmount: Double? = null,
    @Json(name = "cfr")
    val cargoFreeRate: Double? = null
)
