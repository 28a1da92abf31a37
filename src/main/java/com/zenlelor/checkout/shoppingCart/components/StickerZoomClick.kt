/*
 * Builds a no-argument click handler that reports StickersZoomClicked for the given sticker index.
 */
package com.zenlelor.checkout.shoppingCart.components

import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent

internal inline fun StickerZoomClick(
    noinline onTriggerEvent: (ShoppingCartEvent) -> Unit,
    index: Int
) = {
    onTriggerEvent(ShoppingCartEvent.StickersZoomClicked(index))
}
