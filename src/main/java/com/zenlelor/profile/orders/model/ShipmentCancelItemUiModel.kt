/*
 * Holds one order item's cancellation state: selection, cancelability, product details, price and
 * chosen reason, all nullable and mutable, serializable through kotlinx.serialization.
 */
package com.zenlelor.profile.orders.model

import kotlinx.serialization.Serializable

@Serializable
data class ShipmentCancelItemUiModel(
    var orderItemId:String?,
    var orderItemStatusId: String?,
    var selectedQuantity:Int?,
    var itemIsCancelable:Boolean?,
    var itemIsCancelableMessage:Boolean?,
    var productVariantMatrixId:String?,
    var productPicture:String?,
    var productName:String?,
    var sizeName:String?,
    var colorName:String?,
    var quantity:Int?,
    var priceInclTax:Double?,
    var cancelDescription:String?,
    var productSupplierId:String?,
    var itemIsChecked: Boolean?,
    var skuId: Int?,
    var currency: String?,
    var cancelReason: ShipmentCancelTypeUiModel? = null
) {
    /**
     * Set once at construction from cancelDescription's length as text, so "abc" gives "3" and
     * null gives "0"; later writes to cancelDescription leave it unchanged.
     */
    val cancelDescriptionSize:String = cancelDescription?.length?.toString() ?: "0"
}
