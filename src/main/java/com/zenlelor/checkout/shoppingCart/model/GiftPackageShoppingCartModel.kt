/*
 * Maps the network gift-package response into its UI model, stripping the CDN base from both file
 * paths.
 */
package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.network.checkout.responseModel.GiftPackageShoppingCartModel

fun GiftPackageShoppingCartModel.toUiModel(cdnPath: String) = GiftPackageShoppingCartModelUi(
    typeId = this.typeId,
    imageFilePath = this.imageFilePath?.removePrefix(cdnPath + "/"),
    stickerFilePath = this.stickerFilePath?.removePrefix(cdnPath + "/"),
    noteId = this.noteId,
    noteHeader = this.noteHeader,
    noteText = this.noteText
)
