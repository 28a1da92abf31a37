/*
 * Holds one selectable size option; every field is required and non-null, so absent or null values
 * fail parsing.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SizeOfferDsoSelectValuesResponse(
    @Json(name = "gender") val gender: String,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "text") val text: String,
    @Json(name = "type") val type: String,
    @Json(name = "value") val value: String
)
