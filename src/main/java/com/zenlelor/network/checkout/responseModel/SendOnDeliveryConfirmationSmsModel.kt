/*
 * Holds the reply to a delivery-confirmation SMS request. The JSON key "r" maps to response, and
 * every field is nullable with a default, so any key may be absent.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOnDeliveryConfirmationSmsModel(
    @Json(name = "r")
    val response: Boolean?=false,
    @Json(name = "isSMSOtpTimerEnabled")
    val isSMSOtpTimerEnabled:Boolean?=null,
    @Json(name = "isRecaptchaEnabled")
    val isRecaptchaEnabled:Boolean?=null,
    @Json(name = "errorMessage")
    val errorMessage:String?=null,
)
