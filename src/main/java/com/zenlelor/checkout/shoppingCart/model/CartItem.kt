/*
 * Holds one shopping cart line as a serializable value that keeps display strings alongside
 * numeric prices, and derives from them which discounted price text to show and whether a discount
 * should be displayed. Both functions read the same two nullable discount doubles: discountedPrice
 * picks the text paired with the smaller value, while priceVisibility checks whether any present
 * discount is below productPriceInclTax. isChecked is the only mutable field.
 */
package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.extensions.safeGet
import kotlinx.serialization.Serializable

/**
 * Properties with default values may be absent from serialized input and then take those defaults.
 */
@Serializable
data class CartItem constructor(
    val id: String,
    val imageUrl: String,
    val badgeUrl: String?,
    val name: String,
    val price: String,
    val oldPrice: String?,
    val quantity : Int,
    val deliveryInfo: String?,
    var isChecked: Boolean,
    val quantityString: String,
    val selectionText: String,
    val shoppingCartItemId: String,
    val productVariantMatrixId: String,
    val productVariantIndex: Int,
    val priceDouble: Double,
    val totalStockQuantity: Int? = null,
    val oldPriceDouble: Double? = null,
    val isFavorite: Boolean = false,
    val imagePathUrl : String? = null,
    val productLongCode: String?= null,
    val brandName: String?= null,
    val colorVariantName: String?= null,
    val productCategory: String?= null,
    val productVariantDiscountedPriceInclTax: Double? = null,
    val productVariantCampaignDiscountedPriceInclTax : Double? =  null,
    val productPriceInclTax: Double? =  null,
    val productVariantCampaignDiscountedPriceInclTaxString: String? =  null,
    val productVariantDiscountedPriceInclTaxString: String? =  null,
    val breadCrumb: String? = null,
    val stockMessage: String? = null,
    val stockMessageIcon: String? = null,
    val isStockMessageVisible : Boolean = false,
    val fromLocalStorage: Boolean = false
 ) {

    // Returns the text of the lower of the available discounted prices, or "" if there is none.
    fun discountedPrice(): String {
        return if (productVariantDiscountedPriceInclTax != null && productVariantCampaignDiscountedPriceInclTax != null) {
            // The comparison is strict, so on a tie, for example both 80.0, the regular discounted
            // string is returned rather than the campaign one.
            return if (productVariantCampaignDiscountedPriceInclTax < productVariantDiscountedPriceInclTax) {
                productVariantCampaignDiscountedPriceInclTaxString.safeGet()
            } else {
                productVariantDiscountedPriceInclTaxString.safeGet()
            }
        } else if (productVariantDiscountedPriceInclTax == null && productVariantCampaignDiscountedPriceInclTax != null) {
            // Only the campaign price exists here, so its text is used without any comparison.
            productVariantCampaignDiscountedPriceInclTaxString.safeGet()
        } else if (productVariantDiscountedPriceInclTax != null && productVariantCampaignDiscountedPriceInclTax == null) {
            productVariantDiscountedPriceInclTaxString.safeGet()
        } else {
            ""
        }
    }

    /**
     * Returns true when at least one discount exists and is strictly below productPriceInclTax;
     * for example, a price of 100 with a campaign price of 90 gives true, but a campaign price of
     * 100 gives false.
     */
    fun priceVisibility(): Boolean {
        return (productVariantDiscountedPriceInclTax != null || productVariantCampaignDiscountedPriceInclTax != null) &&
                ((productVariantCampaignDiscountedPriceInclTax != null && productPriceInclTax.safeGet() > productVariantCampaignDiscountedPriceInclTax)
                        ||
                        (productVariantDiscountedPriceInclTax != null && productPriceInclTax.safeGet() > productVariantDiscountedPriceInclTax.safeGet()))
    }
}
