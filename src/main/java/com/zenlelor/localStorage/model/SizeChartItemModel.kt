/*
 * A named size chart with its categories and an image name that can be reassigned.
 */
package com.zenlelor.localStorage.model

data class SizeChartItemModel(
    val categories: List<SizeChartCategoryModel>,
    var imageName: String,
    val name: String
)
