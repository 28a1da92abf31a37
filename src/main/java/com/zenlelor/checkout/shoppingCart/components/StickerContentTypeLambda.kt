package com.zenlelor.checkout.shoppingCart.components

import com.zenlelor.checkout.shoppingCart.model.StickerImageUiModel

// Every sticker item shares the same (null) content type.
internal inline fun StickerContentTypeLambda(items: List<StickerImageUiModel>) = { index: Int ->
    items[index]
    null
}
