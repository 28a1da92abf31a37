/*
 * Holds the four optional fields of an update-check reply, read from the one-letter JSON keys u,
 * m, t and v.
 */
package com.zenlelor.network.profile.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckForUpdateResponse(
    @Json(name = "u")
    val url: String?,
    @Json(name = "m")
    val message: String?,
    @Json(name = "t")
    val type: Int?,
    @Json(name = "v")
    val version: String?
)
