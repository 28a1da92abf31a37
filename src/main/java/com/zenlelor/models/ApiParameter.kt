/*
 * Holds one key/value string pair, serialized by Moshi under the short JSON names k and v.
 */
package com.zenlelor.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class ApiParameter(
    @Json(name = "k")
    val key: String? = null,
    @Json(name = "v")
    var value: String? = null
)
