/*
 * Holds gift-package data for the cart and resolves its type id to an enum entry on each read.
 */
package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.network.checkout.responseModel.GiftPackageTypeEnum

data class GiftPackageShoppingCartModelUi(
    val typeId: String,
    val imageFilePath: String?,
    val stickerFilePath: String?,
    val noteId: String?,
    val noteHeader: String?,
    val noteText: String?
) {
    /**
     * Recomputed on every access rather than stored.
     */
    val type: GiftPackageTypeEnum?
        get() = if (typeId.isBlank()) {
            null
        } else {
            // Null when no entry's value equals typeId exactly.
            GiftPackageTypeEnum.entries.find { item -> item.value == typeId }
        }
}
