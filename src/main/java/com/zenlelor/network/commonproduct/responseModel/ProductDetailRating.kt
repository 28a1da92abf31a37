/*
 * Product rating summary, decoded by Moshi from short JSON keys.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailRating(
    @Json(name = "ap")
    val averagePrice: Double? = null,
    @Json(name = "ar")
    val averageRating: Double? = null,
    @Json(name = "trc")
    val totalReviewCount: Double? = null,
    @Json(name = "ttc")
    val totalCommentCount: Int? = null,
    @Json(name = "prdml")
    val ratingCountList: List<RatingCountModel>? = null
)
