/*
 * Holds one pick-up point from a stock response: an id, coordinates as text, a display name, an
 * address and an optional distance in meters, read from short JSON keys.
 */
package com.zenlelor.network.checkout.responseModel.city

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductStockForPickUpPoint(
    @Json(name="whid")
    val id: String,
    @Json(name="whla")
    val latitude: String,
    @Json(name="whlo")
    val longitude: String,
    @Json(name="whd")
    val wareHouseDisplay: String,
    @Json(name="whsa")
    val wareHouseAddress: String,
    @Json(name="dim")
    val distanceInMeters: Double?
)
