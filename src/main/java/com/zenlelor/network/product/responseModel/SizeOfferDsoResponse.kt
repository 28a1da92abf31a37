/*
 * Carries four size values, upper and lower, each in a numeric and an alphanumeric form and all as
 * strings; none is nullable, so every key is required.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SizeOfferDsoResponse(
    @Json(name = "sizeUpperNumeric")
    val sizeUpperNumeric: String,
    @Json(name = "sizeUpperAlphanumeric")
    val sizeUpperAlphanumeric: String,
    @Json(name = "sizeLowerNumeric")
    val sizeLowerNumeric: String,
    @Json(name = "sizeLowerAlphanumeric")
    val sizeLowerAlphanumeric: String,
)
