/*
 * Same toggle as StickerSelectAction, but shaped as a checkbox change handler.
 */
package com.zenlelor.checkout.shoppingCart.components

import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.StickerImageUiModel

internal inline fun StickerCheckboxToggle(
    selectedIndex: Int?,
    index: Int,
    noinline onTriggerEvent: (ShoppingCartEvent) -> Unit,
    stickers: List<StickerImageUiModel>
) = { checked: Boolean ->
    if (selectedIndex == null || selectedIndex != index) {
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
