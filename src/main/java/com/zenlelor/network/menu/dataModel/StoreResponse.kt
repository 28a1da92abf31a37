/*
 * Describes one store as read from short JSON keys, with every field nullable.
 */
package com.zenlelor.network.menu.dataModel

import com.squareup.moshi.Json

/**
 * Coordinates, hours and distance arrive as strings; only distanceInKm is numeric.
 */
data class StoreResponse(
    @Json(name = "sn") val storeName: String?,
    @Json(name = "add") val address: String?,
    @Json(name = "ph") val phone: String?,
    @Json(name = "la") val latitude: String?,
    @Json(name = "lo") val longitude: String?,
    @Json(name = "oh") val openingHour: String?,
    @Json(name = "ch") val closingHour: String?,
    @Json(name = "dt") val distance: String?,
    @Json(name = "distanceInKm") val distanceInKm: Double?
)
