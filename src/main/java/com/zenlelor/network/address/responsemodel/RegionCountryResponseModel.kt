/*
 * Holds a region's id and name, both nullable and defaulting to null.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionCountryResponseModel(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "regionName")
    val regionName: String? = null
)
