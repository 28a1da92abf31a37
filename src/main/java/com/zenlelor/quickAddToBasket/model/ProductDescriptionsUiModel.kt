/*
 * Holds one product's display data for quick add to basket (image, currency, prices, campaign and
 * discount values, rating and names) as a serializable value object.
 */
package com.zenlelor.quickAddToBasket.model

import kotlinx.serialization.Serializable

/**
 * When decoding, only productImage, currency and price must be present; any other missing field
 * gets its null default. discountedPrice is the only var, so it can be reassigned after
 * construction.
 */
@Serializable
data class ProductDescriptionsUiModel(
    val productVariantName: String? = null,
    val productImage: String,
    val currency: String,
    val price: Double,
    var discountedPrice: Double? = null,
    val productVariantCampaignDiscountedPriceInclTax: String? = null,
    val discountBadgePrice: Double? = null,
    val productVariantCampaignDiscountRate: Double? = null,
    val productDetailRating: ProductDetailRatingUiModel? = null,
    val productVariantCampaignBadgeDescription: String? = null,
    val priceDouble: Double? = null,
    val priceWithCurrency: String? = null,
    val oldPrice: String? = null,
    val productVariantCampaignDiscountedPriceInclTaxWithCurrency: String? = null,
    val productName: String? = null
)
