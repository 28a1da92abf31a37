/*
 * Moshi maps the short JSON keys v, n and k onto nullable fields.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class CityDistrict(
    @Json(name = "v")
    val cityId: String?,
    @Json(name = "n")
    val cityName: String?,
    @Json(name = "k")
    val key: String?,
)
