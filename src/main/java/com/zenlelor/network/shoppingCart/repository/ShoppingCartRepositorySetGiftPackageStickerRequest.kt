/*
 * Sends the gift package sticker image path and returns true only when the response statusId is
 * exactly "1".
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList

internal suspend fun ShoppingCartRepository.setGiftPackageStickerRequest(
    imagePath: String?
): Boolean {
    // With a null or empty path the request is still made, but it carries an empty parameter list.
    var stickerBody = ApiParameterList(listOf())
    if (!imagePath.isNullOrEmpty()) {
        stickerBody = ApiParameterList(
            listOf(
                ApiParameter(
                    "fp",
                    imagePath
                )
            )
        )
    }
    return shoppingCartApi.setShoppingCartGiftPackageSticker(stickerBody).statusId.orEmpty()
        .ifEmpty { "0" } == "1"
}
