/*
 * Converts a filter group response into a ProductCategory, mapping every option with the shared
 * picture path.
 */
package com.zenlelor.model.productlist

import com.zenlelor.network.commonproduct.responseModel.ProductCategoryResponse

fun ProductCategoryResponse.toUiModel(colorHtmlCodePicturePath: String): ProductCategory {
    // The count and the names come from the selected options, joined with ", ". Selecting Red and
    // Blue gives 2 and "Red, Blue", and selecting none gives 0 and an empty string.
    return ProductCategory(
        filter = this.filter,
        filterName = this.filterName,
        detail = this.detail.map { it.toUiModel(colorHtmlCodePicturePath) },
        selectedFilterCount = this.detail.filter { it.isSelected }.size,
        selectedFilter = this.detail.filter { it.isSelected }.joinToString { it.name }
    )
}
