/*
 * Converts product-list and facet responses into ProductData, sending each nested banner,
 * category, sorting and price filter through its own toUiModel.
 */
package com.zenlelor.model.productlist

import com.zenlelor.network.commonproduct.responseModel.FacetDataResponse
import com.zenlelor.network.commonproduct.responseModel.ProductDataResponse

/**
 * The single-layout URL defaults to baseImageUrl. totalSelectedFilterCount maps every category
 * again and sums its selected details: categories with 1 and 2 selected give 3.
 */
fun ProductDataResponse.toUiModel(
    baseImageUrl: String = "",
    singleLayoutBaseImageUrl: String = baseImageUrl,
    colorHtmlCodePicturePath: String = ""
): ProductData = ProductData(
    count = count,
    banners = banners.map { it.toUiModel(baseImageUrl, singleLayoutBaseImageUrl) },
    category = category.map { it.toUiModel(colorHtmlCodePicturePath) },
    sortings = sortings.map { it.toUiModel() },
    subCategoryName = subCategoryName,
    totalSelectedFilterCount = category.map { categoryItem -> categoryItem.toUiModel(colorHtmlCodePicturePath).detail.count { it.isSelected } }.sum(),
    priceFilterList = priceFilterList?.map { it.toUiModel() },
    priceMin = priceMin,
    priceMax = priceMax,
    subCategoryIndex = subCategoryIndex,
    comingSoonModuleModel = comingSoonModuleModel?.toUiModel(baseImageUrl)
)

/**
 * Fills only the filter fields; sortings and price filters stay null, and the selected count stays
 * 0.
 */
fun FacetDataResponse.toUiModel(colorHtmlCodePicturePath: String = ""): ProductData = ProductData(
    count = count,
    banners = listOf(),
    category = category.map { it.toUiModel(colorHtmlCodePicturePath) },
    priceMin = priceMin,
    priceMax = priceMax
)
