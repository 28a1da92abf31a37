/*
 * Holds one cart campaign product ready for display: its identifiers, images, prices, and name,
 * brand and category texts, most of them nullable so missing response fields can pass through
 * unchanged.
 */
package com.zenlelor.checkout.shoppingCart.model

/**
 * Callers may omit productLongCode and breadCrumb, which default to null; price is the only
 * non-nullable number, while both discounted prices are kept as text.
 */
data class CartCampaignListItemModel(
        val productVariantIndex: String,
        val imageContent: List<EmptyCardProductImage>?,
        val price: Double,
        val discountedPrice: String?,
        val campaignDiscountedPrice: String?,
        val productPrices: List<ProductPriceUiModel>?,
        val productLongCode: String? = null,
        val productName: String?,
        val colorName: String?,
        val brandName: String?,
        val categoryLv1Name: String?,
        val categoryLv2Name: String?,
        val categoryLv3Name: String?,
        val breadCrumb: String? = null
)
