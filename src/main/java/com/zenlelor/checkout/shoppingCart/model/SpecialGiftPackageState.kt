/*
 * Gathers gift-package sticker options, a message note, tax-included price text and cart package
 * data; every field defaults to null.
 */
package com.zenlelor.checkout.shoppingCart.model

data class SpecialGiftPackageState(
    val topSticker: StickerImageUiModel? = null,
    val stickers : List<StickerImageUiModel>? = null,
    val giftPackageMessageNoteUiModel : GiftPackageMessageNoteUiModel? = null,
    val giftPackageInclTax : String? = null,
    val giftPackageShoppingCartModel: GiftPackageShoppingCartModelUi? = null,
    val selectedSticker: String?=null,
    val selectedStickerIndex: Int?=null,
    val isNoteCheckedBefore: Int?= null
)
