/*
 * Carries one cart line, pairing preformatted display strings with numeric prices and variant
 * identifiers; isChecked, which defaults to false, is its only mutable field.
 */
package com.zenlelor.localStorage.model

/**
 * Changing isChecked changes the generated equals and hashCode, so an instance used as a hash key
 * can no longer be found after it is toggled.
 */
data class CartItemModel(
    val id: String,
    val imageUrl: String,
    val badgeUrl: String?,
    val name: String,
    val price: String,
    val oldPrice: String?,
    val quantity: Int,
    val deliveryInfo: String,
    val isFavorited: Boolean,
    var isChecked: Boolean = false,
    val quantityString: String,
    val selectionText: String,
    val shoppingCartItemId: String,
    val productVariantMatrixId: String,
    val productVariantIndex: Int,
    val priceDouble: Double,
    val productPriceInclTax: Double?,
    val productVariantDiscountedPrice: Double?,
    val productVariantCampaignDiscountedPrice: Double?,
    val productVariantCampaignDiscountedPriceInclTaxString: String?,
    val productVariantDiscountedPriceInclTaxString: String?,
)
