/*
 * Declares the Moshi-mapped shape of one district record read from JSON, whose district name
 * arrives under the short key "dn" alongside audit fields such as creation and update times and
 * user ids.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON and a key given
 * as null both end up as null.
 */
@JsonClass(generateAdapter = true)
data class DistrictResponseModel(
    @Json(name = "dn")
    val districtName: String? = null,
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
