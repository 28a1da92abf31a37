/*
 * JSON model with an optional result flag, readable by Moshi's generated adapter or
 * kotlinx.serialization.
 */
package com.zenlelor.network.wawlabs.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class WawLabsResponse(@Json(name = "result") val result: Boolean? = null)
