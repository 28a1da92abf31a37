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
        image = baseUrl + this.productDetailPicture?.first()?.productPictureName,
        productCurrency = currency,
        productPriceInclTax = this.productPriceInclTax ?: 0.0,
        // No separate discounted price when it equals the regular price
        discountedPriceInclTax = if (this.productPriceInclTax.safeGet() == this.productVariantDiscountedPriceInclTax.safeGet()) {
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
        campaignDiscountedPrice = this.productVariantCampaignDiscountedPriceInclTax?.toDoubleOrNull(),
        productDiscountedPriceWithCurrency = this.productVariantCampaignDiscountedPriceInclTax.getPriceWithCurrency(),
        priceWithCurrency = this.productPriceInclTax.getPriceWithCurrency(),
        productCampaignDiscountedPriceInclTax = this.productVariantCampaignDiscountedPriceInclTax.getPriceWithCurrency(),
        productName = this.productName
    )
}
