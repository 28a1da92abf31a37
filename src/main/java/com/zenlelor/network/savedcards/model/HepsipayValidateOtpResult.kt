/*
 * Holds an OTP validation response: JSON success maps to isSuccess, and message may be null.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HepsipayValidateOtpResult(
    @Json(name = "success")
    val isSuccess: Boolean,
    @Json(name = "message")
    val message: String?
)
