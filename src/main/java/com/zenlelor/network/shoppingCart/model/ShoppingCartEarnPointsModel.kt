/*
 * Holds an earned-point name and amount, both strings, read from the JSON keys "rn" and "epa".
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingCartEarnPointsModel (
    @Json(name = "rn") val earnedPointName: String,
    @Json(name = "epa") val earnedPointAmount: String
)
