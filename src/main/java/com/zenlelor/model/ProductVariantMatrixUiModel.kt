/*
 * Serializable holder of a variant matrix index and an optional matrix variant, which defaults to
 * null.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductVariantMatrixUiModel(
    val productVariantMatrixIndex:String?,
    val matrixVariant:String?=null
)
