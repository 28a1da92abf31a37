/*
 * Maps a network ProductDetailData into the ProductDescriptionsUiModel used by quick add to
 * basket. Raw prices are kept alongside currency-formatted strings from getPriceWithCurrency, and
 * the nested rating is converted through ProductDetailRating.toUiModel.
 */
package com.zenlelor.quickAddToBasket.model

import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.network.commonproduct.responseModel.ProductDetailData

fun ProductDetailData.toDescUiModel(baseUrl: String, currency: String): ProductDescriptionsUiModel {
    return ProductDescriptionsUiModel(
        productVariantName = this.productVariantName,
        productImage = this.productDetailPicture?.firstOrNull()?.productPictureName?.let { baseUrl + it }.orEmpty(),
        currency = currency,
        price = this.productPriceInclTax ?: 0.0,
        // No separate discounted price when it equals the regular price
        discountedPrice = if (this.productPriceInclTax.safeGet() == this.productVariantDiscountedPriceInclTax.safeGet()) {
            // The comparison uses both prices after safeGet, not the raw nullable values.
            null
        } else {
            // Otherwise the raw nullable discounted price is kept, not its safeGet value.
            this.productVariantDiscountedPriceInclTax
        },
        productVariantCampaignDiscountedPriceInclTax = this.productVariantCampaignDiscountedPriceInclTax,
        discountBadgePrice = this.discountBadgePrice,
        productVariantCampaignDiscountRate = this.productVariantCampaignDiscountRate,
        productDetailRating = this.productDetailRating?.toUiModel(),
        productVariantCampaignBadgeDescription = this.productVariantCampaignBadgeDescription,
        priceDouble = this.productVariantCampaignDiscountedPriceInclTax?.toDoubleOrNull(),
        priceWithCurrency = this.productPriceInclTax.getPriceWithCurrency(),
        productVariantCampaignDiscountedPriceInclTaxWithCurrency = this.productVariantCampaignDiscountedPriceInclTax.getPriceWithCurrency(),
        productName = this.productName
    )
}
