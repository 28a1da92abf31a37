/*
 * Holds one combine product in display-ready form, as built by toUiModel, with empty strings or
 * null as defaults so any field can be left unset.
 */
package com.zenlelor.product.buyCombine.model

import com.zenlelor.model.productlist.ProductBannerImage

/**
 * The campaign discounted price is a String, unlike the Double prices, and toUiModel leaves
 * parentProductLongCode at its null default.
 */
data class CombineMobileUiModel(
    val productName: String = "",
    val productLongCode: String = "",
    val productVariantId: String? = null,
    val productVariantIndex: Int? = null,
    val productPriceInclTax: Double? = null,
    val productVariantDiscountedPriceInclTax: Double? = null,
    val productVariantCampaignDiscountedPriceInclTax: String = "",
    val productVariantCampaignBadgeDescription: String? = null,
    val imageContent: ProductBannerImage? = null,
    val colorName: String = "",
    val productImage: String = "",
    val outOfStock: Boolean = false,
    val breadCrumb: String? = null,
    val parentProductLongCode: String? = null
)
