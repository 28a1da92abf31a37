/*
 * Converts network colour responses into colour UI models, one for each input element, and fixes
 * the JVM class name of these top-level functions.
 */
@file:JvmName("ProductDetailProductColorUiModelKt")

package com.zenlelor.model

import com.zenlelor.network.commonproduct.responseModel.ProductDetailProductColor

/**
 * Maps a nullable list of ProductDetailProductColor to a list of ProductDetailProductColorUiModel.
 */
fun List<ProductDetailProductColor?>?.toUiModel(): List<ProductDetailProductColorUiModel> {
    // A null list gives an empty list, and a null element still gives a model with every field
    // null, so [null, c] gives two models; every result starts unselected.
    return this?.map { color ->
        ProductDetailProductColorUiModel(
            id = color?.id,
            productId = color?.productId,
            pvColorName = color?.pvColorName,
            pvpColorHexCode = color?.pvpColorHexCode,
            isSelected = false,
            productVariantId = color?.productVariantId,
            productColorId = color?.productColorId
        )
    } ?: emptyList()
}
