/*
 * Declares the basket's local state: an item count that can also be observed as a flow, a gift
 * card number and PIN, a list of products removed from the basket, and a cache of recently visited
 * products. Each group has its own reset call.
 */
package com.zenlelor.localStorage.basketManager

import com.zenlelor.localStorage.model.CartItemModel
import com.zenlelor.localStorage.model.LastVisitedProduct
import kotlinx.coroutines.flow.Flow

interface IBasketSharedPref {

    var basketItemCount: Int?

    fun getBasketItemCountFlow(): Flow<Int?>

    var giftCardNo: String

    var giftCardPin: String

    fun resetGiftCard()

    var removedProductFromBasketList: List<CartItemModel>

    fun resetRemovedProductFromBasketItem()

    /**
     * Takes each field of a removed item as a separate argument rather than a ready CartItemModel.
     */
    fun addRemovedProductFromBasketItem(
        id: String,
        imageUrl: String,
        badgeUrl: String?,
        name: String,
        price: String,
        oldPrice: String?,
        quantity: Int,
        deliveryInfo: String,
        isFavorited: Boolean,
        isChecked: Boolean,
        quantityString: String,
        selectionText: String,
        shoppingCartItemId: String,
        productVariantMatrixId: String,
        productVariantIndex: Int,
        priceDouble: Double,
        productPriceInclTax: Double?,
        productVariantDiscountedPrice: Double?,
        productVariantCampaignDiscountedPrice: Double?,
        productVariantCampaignDiscountedPriceInclTaxString: String?,
        productVariantDiscountedPriceInclTaxString: String?
    )

    /**
     * Picks the entry to delete by product id alone.
     */
    fun deleteRemovedProductFromBasketItem(productId: String)

    var lastVisitedCache: List<LastVisitedProduct>

    fun addLastVisitedItem(lastVisitedProduct: LastVisitedProduct)

    fun resetLastVisitedCache()
}
