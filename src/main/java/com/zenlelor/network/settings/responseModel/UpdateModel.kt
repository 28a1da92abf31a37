/*
 * Update notice that Moshi reads from short JSON keys; every field is nullable, so any key may be
 * absent.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateModel(
    @Json(name = "u")
    val url: String?,
    @Json(name = "m")
    val message: String?,
    @Json(name = "t")
    val type: Int?,
    @Json(name = "v")
    val version: String?
)
