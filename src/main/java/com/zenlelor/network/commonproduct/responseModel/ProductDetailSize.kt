/*
 * Holds one size option from a product detail response. Moshi maps its abbreviated JSON keys to
 * readable property names through @Json.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

/**
 * Only isInComingProduct has a default value, so callers constructing this class directly may omit
 * it.
 */
data class ProductDetailSize(
    val productVariantSizeDisplayOrder: Int?,
    val productVariantSizeId: String?,
    val productVariantSubLenght: String?,
    val productVariantSubSize: String?,
    @Json(name = "pvmsq")val productVariantMatrixStockQuantity: Int?,
    @Json(name = "pvsn")val productVariantSizeName: String?,
    val skuId: Int?,
    @Json(name = "pvmi")val productVariantMatrixIndex: String?,
    @Json(name = "pvmm")val productVariantMatrixModel: List<ProductVariantMatrixModel>?,
    @Json(name = "iicp")val isInComingProduct: Boolean? = null
)
