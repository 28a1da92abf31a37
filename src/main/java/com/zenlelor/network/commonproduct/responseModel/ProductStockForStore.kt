/*
 * Describes a store that stocks a product, with Moshi mapping abbreviated JSON keys to descriptive
 * property names.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

/**
 * Latitude and longitude stay as strings, and only countyId may be null.
 */
data class ProductStockForStore(
    @Json(name = "add") val add: String,
    @Json(name = "cityId") val cityId: String,
    @Json(name = "countyId") val countyId: String?,
    @Json(name = "la") val latitude: String,
    @Json(name = "lo") val longitude: String,
    @Json(name = "sn") val storeName: String,
    @Json(name = "id") val id: String
)
