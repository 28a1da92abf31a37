/*
 * Send-call payload. Every field defaults to null, so any key absent from the JSON reads as null.
 */
package com.zenlelor.network.phoneconfirmationsms.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The wire key is "isSMSSend", cased differently from the property isSmsSend.
 */
@JsonClass(generateAdapter = true)
data class SendPhoneConfirmationSmsResponse(
    @Json(name = "isSMSSend") val isSmsSend: Boolean? = null,
    @Json(name = "isSmsOtpTimerEnabled") val isSmsOtpTimerEnabled: Boolean? = null,
    @Json(name = "expireTime") val expireTime: Int? = null
)
