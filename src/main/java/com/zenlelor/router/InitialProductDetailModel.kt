/*
 * Immutable bundle of product, price, picture and search-context values handed to a product detail
 * screen; every property has a default, so callers name only what they know.
 */
package com.zenlelor.router

import android.media.Image

/**
 * productName and productLongCode default to an empty string rather than null; the campaign
 * discounted price is held as text, the other prices as Double.
 */
data class InitialProductDetailModel(
    val toCatalog :Boolean = false,
    val productVariantCampaignBadgeDescription :String? = null,
    val productName :String? = "",
    val productLongCode :String? = "",
    val productQr :String? = null,
    val productVariantCampaignDiscountRate :Int? = null,
    val productVariantDiscountedPriceInclTax :Double? = null,
    val productVariantCampaignDiscountedPriceInclTax :String? = null,
    val productPriceInclTax :Double = 0.0,
    val productPicture :Image? = null,
    val productPictures :List<ProductPicture> = emptyList(),
    val productSimilarPictures :List<ProductPicture> = emptyList(),
    val productUrl :String? = null,
    val index :Int = 0,
    val subCategoryName :String? = null,
    val url :String? = null,
    val searchText :String? = null,
    val canTran :Boolean = false,
    val productVariantIndex :Int = 0,
    val subCategoryIndex :String? = null,
    val screenName :String? = null,
    val searchTerm :String? = null,
    val searchMethod :String? = null,
    val fromStoryly :Boolean? = null,
    val itemListName :String? = null,
    val catalogItemCount :Int? = null,
) {
    /**
     * Wraps one nullable string per picture; equality compares only that string.
     */
    data class ProductPicture(
        val ppp: String? = null
    )
}
