/*
 * Declares the Moshi-mapped shape of a city record, pairing short JSON keys such as "cla", "clo"
 * and "cn" with readable property names. Every property is nullable and defaults to null, so any
 * key may be missing from the payload. The last field accepts whatever JSON value arrives.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionCityResponseModel(
    @Json(name = "cla")
    val latitude: String? = null,
    @Json(name = "clo")
    val longitude: String? = null,
    @Json(name = "cn")
    val cityName: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "createdDateTime")
    val createdDateTime: String? = null,
    @Json(name = "createdUserId")
    val createdUserId: String? = null,
    @Json(name = "isActive")
    val isActive: Boolean? = null,
    @Json(name = "isDeleted")
    val isDeleted: Boolean? = null,
    @Json(name = "updatedDateTime")
    val updatedDateTime: String? = null,
    @Json(name = "updatedUserId")
    val updatedUserId: String? = null,
    @Json(name = "stampImagesV2ForUnderPicture")
    val stampImagesV2ForUnderPicture: Any? = null
)
