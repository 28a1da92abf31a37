/*
 * Serializable record of one product variant sub-length option, with mutable selection and stock
 * flags beside fixed matrix identifiers.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to these defaults: unselected, available and in stock.
 */
@Serializable
data class ProductSubLengths(
    var productVariantSubLenght: String? = null,
    var isSelected: Boolean = false,
    var isAvailable: Boolean = true,
    var productVariantSizeQuantity: Int? = null,
    var outOfStock: Boolean = false,
    val productVariantMatrixIndex: String? = null,
    val productVariantMatrixId: String? = null,
    val isInComingProduct: Boolean = false
)
