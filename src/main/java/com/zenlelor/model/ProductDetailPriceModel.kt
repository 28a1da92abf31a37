/*
 * Carries a product's normal, discounted and campaign prices, plus a rate, as optional text.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

/**
 * The null defaults let missing fields decode without error.
 */
@Serializable
data class ProductDetailPriceModel(
    var normalPrice: String? = null,
    var discountedPrice: String? = null,
    var campaignName: String? = null,
    var campaignPrice: String? = null,
    var priceRate: String? = null,
)
