/*
 * Adapts a cart line holding price, item id and quantity to the CartItem interface, with each
 * getter returning its matching property unchanged.
 */
package com.zenlelor.android.data.model.emarsys

import com.emarsys.predict.api.model.CartItem

data class CartItemModel(
        var productPrice: Double = 0.0,
        var productItemId: String,
        var productQuantity: Double
) : CartItem {
    override fun getPrice(): Double {
        return productPrice
    }

    override fun getItemId(): String {
        return productItemId
    }

    override fun getQuantity(): Double {
        return productQuantity
    }
}
