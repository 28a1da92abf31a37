/*
 * Holds sticker zoom state; every field defaults to null.
 */
package com.zenlelor.checkout.shoppingCart.model

data class StickerZoomState(
    val topSticker: StickerImageUiModel? = null,
    val stickers: List<StickerImageUiModel>? = null,
    val selectedStickerIndex: Int? = null
)
