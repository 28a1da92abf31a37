/*
 * Holds two nullable strings: a variant matrix index and its variant.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
data class ProductVariantMatrixModel(
    val productVariantMatrixIndex: String?,
    @Json(name = "mv")
    val matrixVariant: String?
)
