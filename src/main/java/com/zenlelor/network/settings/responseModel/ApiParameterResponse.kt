/*
 * Holds one key/value parameter as received, read from the JSON keys "k" and "v".
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiParameterResponse(
    @Json(name = "k") val id: String?,
    @Json(name = "v") val value: String?
)
