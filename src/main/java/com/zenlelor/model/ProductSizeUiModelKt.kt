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
                productVariantSizeDisplayOrder = it?.productVariantSizeDisplayOrder,
                productVariantSizeId = it?.productVariantSizeId,
                productVariantSubLenght = it?.productVariantSubLenght,
                productVariantSubSize = it?.productVariantSubSize,
                productVariantSizeName = it?.productVariantSizeName,
                false,
                skuId = it?.skuId,
                productVariantSizeQuantity = it?.productVariantMatrixStockQuantity,
                productVariantMatrixModel = it?.productVariantMatrixModel.toUiModel(),
                productVariantMatrixIndex = it?.productVariantMatrixIndex,
                outOfStock = (it?.productVariantMatrixStockQuantity ?: 0) <= 0,
                isInComingProduct = it?.isInComingProduct == true
            )
        }
    )
}

fun ProductSizeDetailData.toUiModel(): ProductDetailSizeUiModel {
    return ProductDetailSizeUiModel(
        productVariantSizeDisplayOrder = this.productVariantSizeDisplayOrder,
        productVariantSizeId = this.productVariantMatrixId.toString(),
        productVariantSubLenght = this.productVariantSubLenght,
        productVariantSubSize = this.productVariantSubSize,
        productVariantSizeName = this.productVariantSizeName,
        false,
        productVariantSizeQuantity = this.productVariantMatrixStockQuantity,
        outOfStock = (this.productVariantMatrixStockQuantity ?: 0) <= 0,
        productVariantMatrixIndex = this.productVariantMatrixIndex.toString(),
        productVariantMatrixId = this.productVariantMatrixId,
        isInComingProduct = this.isInComingProduct == true
    )
}

fun List<ProductVariantMatrixModel>?.toUiModel(): List<ProductVariantMatrixUiModel> {
    // Null input yields an empty list, so callers always get a non-null list.
    return this?.map {
        ProductVariantMatrixUiModel(
            productVariantMatrixIndex = it.productVariantMatrixIndex,
            matrixVariant = it.matrixVariant
        )
    }.orEmpty()
}
