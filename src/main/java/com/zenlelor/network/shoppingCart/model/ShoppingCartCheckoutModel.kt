/*
 * Serializable checkout data: an optional payment-on-delivery flag and cart items, empty by
 * default.
 */
package com.zenlelor.network.shoppingCart.model

import kotlinx.serialization.Serializable

@Serializable
data class ShoppingCartCheckoutModel(
    val isPaymentOnDeliveryEnabled: Boolean?,
    val shoppingCartItems: List<ShoppingCartItem> = emptyList(),
)
