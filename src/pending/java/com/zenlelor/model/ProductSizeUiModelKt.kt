/*
 * Builds size UI models from network size data and derives stock and incoming flags. Variant
 * matrices go through the list extension below, which ProductSize.toUiModel calls for each size.
 */
@file:JvmName("ProductSizeUiModelKt")

package com.zenlelor.model

import com.zenlelor.network.commonproduct.responseModel.ProductSize
import com.zenlelor.network.commonproduct.responseModel.ProductSizeDetailData
import com.zenlelor.network.commonproduct.responseModel.ProductVariantMatrixModel

fun ProductSize.toUiModel(): ProductSizeUiModel {
    return ProductSizeUiModel(
        productDetailSize = productDetailSize?.map {
            ProductDetailSizeUiModel(
                displayOrder = it?.productVariantSizeDisplayOrder,
                id = it?.productVariantSizeId,
                subLength = it?.productVariantSubLenght,
                subSize = it?.productVariantSubSize,
                name = it?.productVariantSizeName,
                false,
                skuId = it?.skuId,
                stockQuantity = it?.productVariantMatrixStockQuantity,
                matrixList = it?.productVariantMatrixModel.toUiModel(),
                matrixIndex = it?.productVariantMatrixIndex,
                isOutOfStock = (it?.productVariantMatrixStockQuantity ?: 0) <= 0,
                isInComingProduct = it?.isInComingProduct == true
            )
        }
    )
}

fun ProductSizeDetailData.toUiModel(): ProductDetailSizeUiModel {
    return ProductDetailSizeUiModel(
        displayOrder = this.productVariantSizeDisplayOrder,
        id = this.productVariantMatrixId.toString(),
        subLength = this.productVariantSubLenght,
        subSize = this.productVariantSubSize,
        name = this.productVariantSizeName,
        false,
        stockQuantity = this.productVariantMatrixStockQuantity,
        isOutOfStock = (this.productVariantMatrixStockQuantity ?: 0) <= 0,
        matrixIndex = this.productVariantMatrixIndex.toString(),
        matrixId = this.productVariantMatrixId,
        isInComingProduct = this.isInComingProduct == true
    )
}

fun List<ProductVariantMatrixModel>?.toUiModel(): List<ProductVariantMatrixUiModel> {
    // Null input yields an empty list, so callers always get a non-null list.
    return this?.map {
        ProductVariantMatrixUiModel(
            matrixIndex = it.productVariantMatrixIndex,
            name = it.matrixVariant
        )
    }.orEmpty()
}
