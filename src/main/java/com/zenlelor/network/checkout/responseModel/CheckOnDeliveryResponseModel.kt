/*
 * Holds the result of an on-delivery check, read from key r, and an optional error message.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckOnDeliveryResponseModel(
    @Json(name = "r")
    val result: Boolean,
    @Json(name = "errorMessage")
    val errorMessage: String? = null
)
