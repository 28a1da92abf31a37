/*
 * Chooses the price to report for a product variant from its base, discounted and campaign prices,
 * with the campaign price taking precedence.
 */
package com.zenlelor.analyser

import com.zenlelor.extensions.safeGet

object FinalPriceCalculator {

    /**
     * A positive campaign price replaces the product price when it is lower.
     * Without a positive campaign price, a positive discounted price replaces the product price when it is lower.
     */
    fun finalPrice(
        productPriceInclTax: Double?,
        productVariantDiscountedPriceInclTax: Double?,
        productVariantCampaignDiscountedPriceInclTax: Any?
    ): Double? {
        var finalPrice: Double? = productPriceInclTax
        try {
            // The campaign price may come as a String or a Number; "70,5" parses to 70.5, while an
            // empty string, "null" or any other type counts as 0.0.
            val campaignPrice: Double? = when (productVariantCampaignDiscountedPriceInclTax) {
                is String -> {
                    if (productVariantCampaignDiscountedPriceInclTax.isNotEmpty() && productVariantCampaignDiscountedPriceInclTax != "null") {
                        productVariantCampaignDiscountedPriceInclTax.replace(',', '.').toDoubleOrNull()
                    } else {
                        0.0
                    }
                }

                is Number -> productVariantCampaignDiscountedPriceInclTax.toDouble()
                else -> 0.0
            }
            // Campaign 90 against product 100 gives 90; against product 80 it keeps 80, and the
            // discounted price is not checked.
            if (campaignPrice.safeGet() > 0) {
                if (finalPrice != null && finalPrice > campaignPrice.safeGet()) {
                    finalPrice = campaignPrice
                }
            } else {
                if (finalPrice != null && productVariantDiscountedPriceInclTax != null && finalPrice > productVariantDiscountedPriceInclTax && productVariantDiscountedPriceInclTax > 0) {
                    finalPrice = productVariantDiscountedPriceInclTax
                }
            }
        } catch (_: Exception) {}
        // A null product price is always returned as null, and an exception leaves the current
        // value unchanged.
        return finalPrice
    }
}
