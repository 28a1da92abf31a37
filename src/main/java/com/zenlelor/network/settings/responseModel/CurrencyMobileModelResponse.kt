package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrencyMobileModelResponse(
    @Json(name = "cid") val id: Int?,
    @Json(name = "cs") val currencySymbol: String?,
    @Json(name = "cd") val currencyDisplay: String?
)
