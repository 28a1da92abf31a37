/*
 * Wraps a list of ApiParameter under the JSON name prm, defaulting to an empty list.
 */
package com.zenlelor.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiParameterList(
    @Json(name = "prm")
    val apiParameters: List<ApiParameter> = listOf()
)
