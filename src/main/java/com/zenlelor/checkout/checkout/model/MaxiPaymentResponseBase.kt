/*
 * Envelope wrapping the Data payload with a status, error code and message.
 */
package com.zenlelor.checkout.checkout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only message is a var defaulting to null, so it can be reassigned after decoding.
 */
@JsonClass(generateAdapter = true)
data class MaxiPaymentResponseBase(
    @Json(name = "Status") val status: Int?,
    @Json(name = "Data") val data: MaxiPaymentResponse?,
    @Json(name = "ErrorCode") val errorCode: Int?,
    @Json(name = "Message") var message: String? = null
)
