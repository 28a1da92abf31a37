/*
 * Immutable price record pairing currency details with several tax-inclusive price figures and a
 * text update timestamp.
 */
package com.zenlelor.network.shoppingCart.model

/**
 * Every field is nullable, so any price or currency value may be absent; generated equals compares
 * all fourteen fields, so prices differing only in updateDateTime are unequal.
 */
data class ProductPrice(
    val currencyDisplay: String?,
    val currencyId: Int?,
    val currencyName: String?,
    val currencySymbol: String?,
    val productPriceInclTax: Double?,
    val productVariantDiscountedPriceInclTax: Double?,
    val productInstallmentPriceInclTax: Double?,
    val productVariantDiscountedInstallmentPriceInclTax: Double?,
    val tax: Double?,
    val productVariantSortDiscountedPriceInclTax: Double?,
    val productVariantSortDiscountedAppPriceInclTax: Double?,
    val productVariantSortDiscountedWebPriceInclTax: Double?,
    val productVariantSortDiscountedMobileWebPriceInclTax: Double?,
    val updateDateTime: String?
)
