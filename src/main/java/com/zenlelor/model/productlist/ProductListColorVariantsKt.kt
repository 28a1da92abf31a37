/*
 * Maps a network color variant to its display form.
 */
package com.zenlelor.model.productlist

import com.zenlelor.network.commonproduct.responseModel.ProductListColorVariants

/**
 * Prefixes a non-null picture path with baseImageUrl by plain concatenation; a null path stays
 * null.
 */
fun ProductListColorVariants.toUiModel(baseImageUrl: String): ProductListColorVariantsUi =
    ProductListColorVariantsUi(
        colorIndex = colorIndex,
        colorName = colorName,
        productVariantIndex = productVariantIndex,
        productVariantPicture = productVariantPicture?.let { "$baseImageUrl$it" }
    )
