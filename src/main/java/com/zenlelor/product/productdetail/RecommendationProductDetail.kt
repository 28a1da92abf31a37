/*
 * Carries one recommended product's name, image, prices, sizes and lengths as a single immutable
 * value.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.ProductSubLengths

/**
 * Updates go through copy(); isLoading, selectedMatrixVariantId and productMatrixCode have
 * defaults and may be omitted by callers.
 */
data class RecommendationProductDetail(
    val productVariantIndex: String,
    val productName: String?,
    val productImage: String?,
    val price :Double?,
    val discountedPrice:Double?,
    val campaignDiscountedPrice:String?,
    val sizes:ProductSizeUiModel?,
    val length: List<ProductSubLengths>?,
    val selectedMatrixVariantId: String? = null,
    val recommendationType:Int,
    val isLoading: Boolean = false,
    val productMatrixCode: String? = null,
)
