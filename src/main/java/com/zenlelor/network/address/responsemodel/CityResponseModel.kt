/*
 * Maps one city from the city lookup, renaming the short JSON keys cla, clo and cn to latitude,
 * longitude and cityName. Every field is nullable with a null default, so missing keys give null,
 * and stampImagesV2ForUnderPicture is typed Any? so any JSON shape is accepted.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityResponseModel(
    @Json(name = "cla") val latitude: String? = null,
    @Json(name = "clo") val longitude: String? = null,
    @Json(name = "cn") val cityName: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "createdDateTime") val createdDateTime: String? = null,
    @Json(name = "createdUserId") val createdUserId: String? = null,
    @Json(name = "isActive") val isActive: Boolean? = null,
    @Json(name = "isDeleted") val isDeleted: Boolean? = null,
    @Json(name = "updatedDateTime") val updatedDateTime: String? = null,
    @Json(name = "updatedUserId") val updatedUserId: String? = null,
    @Json(name = "stampImagesV2ForUnderPicture") val stampImagesV2ForUnderPicture: Any? = null,
)
