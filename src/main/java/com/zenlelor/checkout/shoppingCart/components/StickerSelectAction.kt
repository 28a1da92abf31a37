/*
 * Builds a click handler that toggles one sticker. Example: with selectedIndex 2, clicking index 2
 * sends StickerRemoved, while clicking index 3 sends StickerSelected for that sticker.
 */
package com.zenlelor.checkout.shoppingCart.components

import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.StickerImageUiModel

internal inline fun StickerSelectAction(
    selectedIndex: Int?,
    index: Int,
    noinline onTriggerEvent: (ShoppingCartEvent) -> Unit,
    stickers: List<StickerImageUiModel>
) = {
    if (selectedIndex == null || selectedIndex != index) {
        // The stickers[index] lookup runs only when the click fires, so an out-of-range index
        // throws then and not when the handler is built.
        onTriggerEvent(
            ShoppingCartEvent.StickerSelected(
                imagePath = stickers[index].imagePath,
                index = index
            )
        )
    } else {
        onTriggerEvent(ShoppingCartEvent.StickerRemoved)
    }
}
