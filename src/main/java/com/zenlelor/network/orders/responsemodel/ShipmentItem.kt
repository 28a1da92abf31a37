/*
 * Holds one item's identifiers, display text, quantities, price and flags as a plain data class
 * with no logic of its own.
 */
package com.zenlelor.network.orders.responsemodel

/**
 * Every property is a nullable var, so any field may be absent and values can change after
 * construction.
 */
data class ShipmentItem(
    var orderItemId: String?,
    var orderItemStatusId: String?,
    var cancelableQuantity: Int?,
    var itemIsCancelable: Boolean?,
    var itemIsCancelableMessage: Boolean?,
    var productVariantMatrixId: String?,
    var productPicture: String?,
    var productName: String?,
    var sizeName: String?,
    var colorName: String?,
    var quantity: Int?,
    var priceInclTax: Double?,
    var cancelDescription: String?,
    var productSupplierId: String?,
    var itemIsChecked:Boolean?,
    var skuId:Int?
)
