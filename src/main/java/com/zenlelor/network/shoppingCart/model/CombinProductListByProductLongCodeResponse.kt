/*
 * Holds one product entry as a flat, immutable record of nullable values covering names, pictures,
 * prices, campaign discounts, variant colors, three category levels and ratings.
 */
package com.zenlelor.network.shoppingCart.model

import com.zenlelor.models.LinkModel

/**
 * Every property is nullable and has no default, so direct construction must pass all of them, and
 * readers must handle null for each one; as a data class, its equals, hashCode and copy cover
 * every field, including the untyped Any values.
 */
data class CombinProductListByProductLongCodeResponse(
    val link: LinkModel?,
    val productId: String?,
    val productName: String?,
    val productNames: List<ProductName>?,
    val productPictures: List<ProductPicture>?,
    val productPriceInclTax: Double?,
    val productPrices: List<ProductPrice>?,
    val productVariantDiscountedPriceInclTax: Double?,
    val productVariantCampaignDiscountRate: Int?,
    val productVariantCampaignBadgeDiscountRate: Int?,
    val productVariantCampaignBadgeDescription: String?,
    val productVariantCampaignDiscountedPriceInclTax: String?,
    val productVariantCampaignTypeId: String?,
    val productVariantIndex: Int?,
    val stampImagesV2: List<Any>?,
    val productLongCode: String?,
    val productUrl: String?,
    val campaignCategory: List<Any>?,
    val productMainCode: String?,
    val productColorCount: Int?,
    val productVariantColorNames: List<ProductVariant>?,
    val shopBy: Any?,
    val colorName: String?,
    val brandName: String?,
    val categoryLv1Name: String?,
    val categoryLv2Name: String?,
    val categoryLv3Name: String?,
    val categoriesLvl1: List<Category>?,
    val categoriesLvl2: List<Category>?,
    val categoriesLvl3: List<Category>?,
    val shelfLife: Int?,
    val newProductBadgeUrl: String?,
    val isBigSizeProduct: Boolean?,
    val breadCrumb: String?,
    val averateRating: Double?,
    val totalRatingCount: Double?
)
