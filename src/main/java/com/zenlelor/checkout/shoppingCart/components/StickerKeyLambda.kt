/*
 * Turns an (index, item) key function into an index-only lambda that reads items[index] when
 * called.
 */
package com.zenlelor.checkout.shoppingCart.components

import com.zenlelor.checkout.shoppingCart.model.StickerImageUiModel

internal inline fun StickerKeyLambda(
    noinline key: (Int, StickerImageUiModel) -> Any,
    items: List<StickerImageUiModel>
) = { index: Int ->
    key(index, items[index])
}
