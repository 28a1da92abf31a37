/*
 * Holds the shopping cart screen's immutable view state. The defaults are full screen, not
 * loading, no cart data and gift club off.
 */
package com.zenlelor.scanandgo.shoppingCart

import com.zenlelor.base.IViewState
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.checkout.shoppingCart.model.GiftPointModel

data class ShoppingCartSAGState(
    val isFullScreen: Boolean = true,
    val isLoading: Boolean = false,
    val isErrorLoading: Boolean = false,
    val totalPrice: String? = null,
    val totalPriceWithoutCurrency: Double? = null,
    val usedGiftClub: Double? = null,
    val items: List<CartItem>? = null,
    val giftPointModel: GiftPointModel? = null,
    val giftClubToggle: Boolean = false
) : IViewState
