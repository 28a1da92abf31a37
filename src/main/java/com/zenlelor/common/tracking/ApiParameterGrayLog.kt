/*
 * A key-value pair of nullable strings that kotlinx.serialization and Moshi both handle under the
 * names k and v.
 */
package com.zenlelor.common.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class ApiParameterGrayLog(
    @Json(name = "k") val k: String? = null,
    @Json(name = "v") var v: String? = null,
)
