/*
 * Immutable display model for one product line after an order succeeds, with prices held as
 * ready-formatted strings.
 */
package com.zenlelor.checkout.checkout.model.orderSuccess

/**
 * quantity becomes 1 only when a caller leaves it out.
 */
data class OrderProduct(
    val id: String,
    val imageUrl: String,
    val name: String,
    val price: String,
    val discountedPrice: String?,
    val quantity: Int = 1,
    val colorText: String?,
    val sizeText: String?,
    val productVariantMatrixId: Int,
    val productVariantIndex:Int,
    val orderItemCrossBorderQuantity:Int,
    val estimatedDeliveryDate:String,
    val stockMessageIcon: String? = null,
    val stockMessage: String? = null
)
