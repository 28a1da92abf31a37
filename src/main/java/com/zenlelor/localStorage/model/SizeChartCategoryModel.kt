/*
 * Moshi-annotated category pairing a name with its product sizes; both required.
 */
package com.zenlelor.localStorage.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SizeChartCategoryModel(
    val name: String,
    val productSizeList: List<SizeChartProductSizeModel>
)
