/*
 * Holds a verification reply that says whether an OTP step is needed, with optional process
 * details that default to null when omitted.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HepsipayVerifyResult(
    @Json(name = "IsOtpRequired") val isOtpRequired: Boolean,
    @Json(name = "OtpProcessInformation") val otpProcessInformation: OtpProcessInformation? = null
)
