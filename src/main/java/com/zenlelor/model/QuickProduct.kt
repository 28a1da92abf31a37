/*
 * Models a single product variant with its pictures, sizes, prices and campaign fields. Computed
 * properties derive stock and size or length availability from the size list. mergeWithListData
 * fills missing price and campaign values from a second instance.
 */
package com.zenlelor.model

/**
 * Only price has no default, so every caller must supply it. An empty size list makes
 * outOfStockProduct true, while a null list makes all three flags false.
 */
data class QuickProduct(
    val productVariantId: String = "",
    val productVariantIndex : String? = null,
    val productLongCode: String = "",
    val productName: String = "",
    val productDetailPictures: List<ProductDetailMediaUiModel> = emptyList(),
    val productDetailSize: List<ProductDetailSizeUiModel>? = emptyList(),
    val price: Double,
    val discountedPrice: Double? = null,
    val productVariantCampaignDiscountedPriceInclTax: String? = null,
    val productVariantCampaignDiscountRate: Double? = null,
    val productVariantCampaignBadgeDescription: String? = null,
    val currency: String = "",
    val breadCrumb: String? = null,
    val isPriceVisible: Boolean = false
) {
    // True when every size in the list is out of stock
    val outOfStockProduct: Boolean
        get() = productDetailSize?.filterNotNull()?.all { it.outOfStock } == true

    // Helper to check if any size carries size data
    val isSizeAvailable: Boolean
        get() = productDetailSize?.filterNotNull()?.any { it.productVariantSubSize != null } == true

    // Helper to check if any size carries length data
    val isLengthAvailable: Boolean
        get() = productDetailSize?.filterNotNull()?.any { it.productVariantSubLenght != null } == true

}

/**
 * Price falls back to listItem only when this price is zero or negative, so 0.0 merged with 49.9
 * gives 49.9. A non-null listItem discountedPrice always wins. Campaign text keeps this value
 * unless it is null or blank, and the rate keeps this value unless it is null.
 */
fun QuickProduct.mergeWithListData(listItem: QuickProduct): QuickProduct {
    // copy keeps every other field from this, including id, pictures and sizes.
    return this.copy(
        price = if (this.price <= 0) listItem.price else this.price,
        discountedPrice = if (listItem.discountedPrice != null) listItem.discountedPrice else this.discountedPrice,
        productVariantCampaignDiscountedPriceInclTax = if(!this.productVariantCampaignDiscountedPriceInclTax.isNullOrBlank()) this.productVariantCampaignDiscountedPriceInclTax else listItem.productVariantCampaignDiscountedPriceInclTax,
        productVariantCampaignDiscountRate = this.productVariantCampaignDiscountRate ?: listItem.productVariantCampaignDiscountRate,
        productVariantCampaignBadgeDescription = if(!this.productVariantCampaignBadgeDescription.isNullOrBlank()) this.productVariantCampaignBadgeDescription else listItem.productVariantCampaignBadgeDescription,
    )
}
