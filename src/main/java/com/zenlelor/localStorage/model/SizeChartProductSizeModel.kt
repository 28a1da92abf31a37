/*
 * One size chart row: a label, styling and centering flags, and its child cells, all required in
 * JSON.
 */
package com.zenlelor.localStorage.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SizeChartProductSizeModel(
    val boldText: Boolean,
    val centerText: Boolean,
    val children: List<SizeChartChildrenModel>,
    val darkBackground: Boolean,
    val hasPadding: Boolean,
    val isHeader: Boolean,
    val name: String
)
