/*
 * Converts colour response items into display models, one per item and in the same order, using
 * empty strings for missing text fields.
 */
@file:JvmName("EditSizeColorUiModelKt")

package com.zenlelor.editsize.model

import com.zenlelor.extensions.safeGet
import com.zenlelor.network.commonproduct.responseModel.ProductDetailColorsData

fun List<ProductDetailColorsData>.toUiModel(
    baseImageUrl: String,
    productVariantIndex: String
) = this.map {
    EditSizeColorUiModel(
        id = it.id ?: "",
        productId = it.productId ?: "",
        productVariantColorName = it.productVariantColorName ?: "",
        imageUrl = baseImageUrl + it.productVariantPictureName.safeGet(),
        productVariantId = it.productVariantId ?: "",
        productVariantIndex = it.productVariantIndex.safeGet(),
        isSelected = it.productVariantIndex.toString() == productVariantIndex,
        productVariantColorHtmlCode = it.productVariantColorHtmlCode ?: ""
    )
}
