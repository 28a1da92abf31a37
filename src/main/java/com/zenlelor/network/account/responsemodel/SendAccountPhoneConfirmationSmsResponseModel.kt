/*
 * Models the reply to a phone confirmation SMS request, mapping JSON key isSMSSend onto isSmsSend.
 */
package com.zenlelor.network.account.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendAccountPhoneConfirmationSmsResponseModel(
    @Json(name = "isSMSSend")
    val isSmsSend: Boolean? = null
)
