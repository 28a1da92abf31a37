/*
 * Product and wishlist analytics events; each constant reports its own enum name as its event
 * type, for example "WishlistAdded".
 */
package com.appsamurai.storyly.core.analytics.product

import com.appsamurai.storyly.core.analytics.event.STREvent

enum class STRProductEvent : STREvent {
    ProductAddToCartSuccess,
    ProductAddToCartFail,
    ProductSheetOpened,
    WishlistAdded,
    WishlistRemoved,
    WishlistFailed,
    GoToCartButtonClicked,
    ProductSelected;

    override val type: String
        get() = this.name
}
