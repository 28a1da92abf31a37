/*
 * Copies each ProductDetailRating field one-to-one into ProductDetailRatingUiModel, passing nulls
 * through; toDescUiModel uses it for the nested rating.
 */
package com.zenlelor.quickAddToBasket.model

import com.zenlelor.network.commonproduct.responseModel.ProductDetailRating

fun ProductDetailRating.toUiModel(): ProductDetailRatingUiModel {
    return ProductDetailRatingUiModel(
        averagePrice = averagePrice,
        averageRating = averageRating,
        totalReviewCount = totalReviewCount,
        totalCommentCount = totalCommentCount
    )
}
