/*
 * Holds a nullable application id and token, named ApplicationId and Token by
 * kotlinx.serialization, with a Moshi-generated adapter.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class TrackingAuthorization(
    @SerialName("ApplicationId")
    val applicationId: String?,
    @SerialName("Token")
    val token: String?
)
