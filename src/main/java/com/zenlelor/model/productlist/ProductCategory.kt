/*
 * Holds one filter group with its options and a summary of the current selection.
 */
package com.zenlelor.model.productlist

data class ProductCategory(
    val filter: String?,
    val filterName: String?,
    val detail: List<ProductCategoryDetail>,
    var selectedFilter: String? = null,
    var selectedFilterCount: Int = 0,
)
