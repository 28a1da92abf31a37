/*
 * Details of a pending one-time-code step, read from capitalized JSON keys. All four fields are
 * non-null and have no defaults, so each key must be present.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpProcessInformation(
    @Json(name = "OtpIdReference")
    val otpIdReference: String,
    @Json(name = "OtpReferenceCode")
    val otpReferenceCode: String,
    @Json(name = "RemainingExpirationSeconds")
    val remainingExpirationSeconds: Int,
    @Json(name = "MaskedGsmNumber")
    val maskedGsmNumber: String
)
