/*
 * Holds a county record read from JSON keyed cn, id and audit fields; every property is nullable
 * and defaults to null.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This annotation makes Moshi use CountyResponseModelJsonAdapter, whose mask path fills any absent
 * key with these null defaults.
 */
@JsonClass(generateAdapter = true)
data class CountyResponseModel(
    @Json(name = "cn")
    val countyName: String? = null,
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
