/*
 * Holds a decoded reply made of six nullable fields. Each field is read from the JSON key named in
 * its annotation, and an absent key leaves null.
 */
package com.zenlelor.network.virtualtryon.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteImageResponse(
    @Json(name = "d") val data: Any?,
    @Json(name = "dataCount") val dataCount: Int?,
    @Json(name = "fmsg") val fmsg: String?,
    @Json(name = "exc") val exc: String?,
    @Json(name = "st") val st: Int?,
    @Json(name = "ve") val ve: List<Any?>?,
)
