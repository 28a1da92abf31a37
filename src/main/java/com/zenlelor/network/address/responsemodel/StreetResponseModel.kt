/*
 * Moshi model for a street entry read from the JSON keys "sn" and "id", both optional and null by
 * default.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreetResponseModel(

    @Json(name = "sn")
    val streetName: String? = null,

    @Json(name = "id")
    val id: String? = null
)
