/*
 * Holds the SMS send result, read from the "isSMSSend" key, null when absent.
 */
package com.zenlelor.network.register.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendRegisterPhoneConfirmationSmsResponse(
    @Json(name = "isSMSSend") val isSMSSend: Boolean? = null,
)
