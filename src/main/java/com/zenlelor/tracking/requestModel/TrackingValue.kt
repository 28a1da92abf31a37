/*
 * Holds device, email, session, gift club and customer identifiers plus an optional
 * TrackingException, using the same JSON names for kotlinx.serialization and Moshi; only
 * customerId has a default, null.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TrackingValue(
    @SerialName("deviceId")
    val deviceId: String?,
    @SerialName("email")
    val email: String?,
    @SerialName("sessionId")
    val sessionId: String?,
    @SerialName("giftClubId")
    val giftClubId: String?,
    @SerialName("customerId")
    val customerId: String? = null,
    @SerialName("exception")
    val exception: TrackingException?,
)
