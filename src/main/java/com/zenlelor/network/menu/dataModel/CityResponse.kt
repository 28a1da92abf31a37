/*
 * Moshi maps the short JSON keys v, n and k to nullable city fields.
 */
package com.zenlelor.network.menu.dataModel

import com.squareup.moshi.Json

data class CityResponse(

    @Json(name = "v")
    val cityId: String?,

    @Json(name = "n")
    val cityName: String?,

    @Json(name = "k")
    val key: String?
)
