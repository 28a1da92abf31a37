/*
 * Holds one product's display, price and category fields as an immutable value with generated
 * equality and copy.
 */
package com.zenlelor.home.cms.model

/**
 * Only productVariantIndex is non-null. Price defaults to 0.0, the three price and picture strings
 * to empty, isFavorite to false and breadCrumb to null. The other nullable fields must be passed
 * explicitly.
 */
data class RecommendationItemModel(
    val productVariantIndex: String,
    val imageContent: String?,
    val price: Double? = 0.0,
    val discountedPrice: String? = "",
    val campaignDiscountedPrice: String? = "",
    val productPicture: String? = "",
    val productLongCode: String?,
    val colorName: String?,
    val brandName: String?,
    val categoryLv1Name: String?,
    val categoryLv2Name: String?,
    val categoryLv3Name: String?,
    val productName: String?,
    val isFavorite: Boolean = false,
    val breadCrumb: String? = null
)
