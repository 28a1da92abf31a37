/*
 * Converts a network gift package into a sticker display model, replacing null text fields with
 * empty strings.
 */
package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.enums.ImageTypeEnum
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.network.shoppingCart.model.GiftPackageModel

fun GiftPackageModel.toUiModel(): StickerImageUiModel {
    return StickerImageUiModel(
        id = id.orEmpty(),
        customerId = customerId.orEmpty(),
        imageTypeId = imageTypeId.orEmpty(),
        endOfImageUrl = identityNumber.orEmpty(),
        imageUrl = imagePath.getFullImageUrl(imageType = ImageTypeEnum.PLAIN),
        imagePath = imagePath.orEmpty()
    )
}
