/*
 * Immutable record of one failed API call: its path, parameters, message and numeric status.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class TrackingException(
    val apiPath: String?,
    val parameters: String?,
    val message: String?,
    val status: Int?
)
