/*
 * Holds one rating row read from short JSON keys; every field defaults to null, so absent keys
 * still decode.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
data class RatingCountModel(
    @Json(name = "rv")
    val ratingStar: Int? = null,
    @Json(name = "rc")
    val ratingCount: Int? = null,
    @Json(name = "cc")
    val categoryCount: Int? = null,
    @Json(name = "p")
    val percentage: Double? = null,
)
