/*
 * Converts a product variant rating response into a display model and rounds the overall average
 * and each comment's rating to one decimal place. The overall average and the comment count come
 * from the caller's arguments, not from the response. Everything else is copied from the response,
 * with null totals turned into zero.
 */
package com.zenlelor.product.productdetail.productreview.model

import com.zenlelor.network.product.responseModel.ProductVariantRatingResponse
import java.math.BigDecimal
import java.math.RoundingMode

data class ProductVariantRatingUiModel(
    val averageRating: Double? = null,
    val description: String? = null,
    val ratings: List<RatingItem>? = listOf(),
    val totalCommentCount: Int = 0,
    val totalCommentCountWithPhotos: Int = 0,
    val averageRatingBodySize1: Float? = null,
    val averageRatingBodySize2: Float? = null,
    val averageRatingBodySize3: Float? = null,
    val commentCount: Int? = null
) {

    data class RatingItem(
        val id: String? = null,
        val comment: String? = null,
        val rating: Double? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val commentTimeStamp: String? = null,
        val commentDateTime: String? = null,
        val likeCount: Int? = null,
        val productCommentPictures: List<ProductVariantRatingResponse.ProductCommentPicture>? =null
    )
}

fun ProductVariantRatingResponse.toUiModel(averageRating: Double? = null, commentCount: Int? = null): ProductVariantRatingUiModel {
    val averageRatingValue = averageRating ?: 0.0
    // A missing average becomes 0.0 before rounding. Rounding uses BigDecimal of the exact double
    // with half up, so 4.25 becomes 4.3 and 3.04 becomes 3.0.
    val formattedAverageRating = BigDecimal(averageRatingValue)
        .setScale(1, RoundingMode.HALF_UP)
        .toDouble()
    return ProductVariantRatingUiModel(
        averageRating = formattedAverageRating,
        description = description,
        ratings = ratings?.map {
            // A null item or a null rating is shown as 0.0, so every mapped item carries a rating.
            // A null ratings list stays null rather than becoming empty.
            val ratingValue = it?.rating ?: 0.0
            val formattedRating = BigDecimal(ratingValue)
                .setScale(1, RoundingMode.HALF_UP)
                .toDouble()
            ProductVariantRatingUiModel.RatingItem(
                id = it?.id,
                comment = it?.comment,
                rating = formattedRating,
                firstName = it?.firstName,
                lastName = it?.lastName,
                commentTimeStamp = it?.commentTimeStamp,
                commentDateTime = it?.commentDateTime,
                likeCount = it?.likeCount,
                productCommentPictures = it?.commentPictures?.filterNotNull()
            )
        },
        totalCommentCount = tcc ?: 0,
        totalCommentCountWithPhotos = tccwp ?: 0,
        averageRatingBodySize1 = ap1?.toFloat(),
        averageRatingBodySize2 = ap2?.toFloat(),
        averageRatingBodySize3 = ap3?.toFloat(),
        commentCount = commentCount
    )
}
