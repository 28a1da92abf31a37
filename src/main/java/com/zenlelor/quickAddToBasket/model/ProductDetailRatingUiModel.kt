/*
 * Serializable UI copy of product rating figures, with every field nullable.
 */
package com.zenlelor.quickAddToBasket.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailRatingUiModel(
    val averagePrice: Double?,
    val averageRating: Double?,
    val totalReviewCount: Double?,
    val totalCommentCount: Int?,
)
