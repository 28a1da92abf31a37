/*
 * Tracks gift packaging state in the cart: which sheets are open, sticker zoom details and the
 * special gift choice.
 */
package com.zenlelor.checkout.shoppingCart.model

data class GiftPackage(
    val isOpenSpecialGiftPackageSheet:Boolean = false,
    val isOpenStickerZoomSheet:Boolean = false,
    val stickerZoomState : StickerZoomState? = null,
    val specialGiftPackageState: SpecialGiftPackageState = SpecialGiftPackageState(),
    val isCheckedSpecialGift:Boolean = false,
    val isPaidGiftPackage: Boolean = false
)
