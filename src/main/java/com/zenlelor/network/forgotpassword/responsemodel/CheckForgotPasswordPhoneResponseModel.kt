/*
 * Holds the reply to a forgot-password phone check. All four fields are nullable and default to
 * null, so any of them may be absent from the JSON.
 */
package com.zenlelor.network.forgotpassword.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckForgotPasswordPhoneResponseModel(
    @Json(name = "resetPasswordUrl")
    val resetPasswordUrl: String? = null,
    @Json(name = "customerId")
    val customerId: String? = null,
    @Json(name = "securityCode")
    val securityCode: String? = null,
    @Json(name = "returnPage")
    val returnPage: Boolean? = null
)
