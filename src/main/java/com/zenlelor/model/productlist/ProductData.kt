/*
 * Holds one product-list page for display: counts, banners, filter categories, sortings and price
 * bounds.
 */
package com.zenlelor.model.productlist

/**
 * Every field has a default, so the facet mapper can fill only a few of them.
 */
data class ProductData(
    val count: Int = 0,
    val banners: List<ProductBanner>? = null,
    val category: List<ProductCategory>? = null,
    val sortings: List<ProductSorting>? = null,
    val subCategoryName: String? = null,
    val totalSelectedFilterCount: Int = 0,
    val priceFilterList: List<PriceFilterUiModel>? = null,
    val priceMin: Double? = null,
    val priceMax: Double? = null,
    val subCategoryIndex: Int? = null,
    val comingSoonModuleModel: ComingSoonModuleModel? = null
)
