/*
 * Holds one product-listing payload decoded from short JSON keys. The count and the banner,
 * category and sorting lists are required. The price, sub-category name and filter-list fields are
 * nullable without defaults. The last five properties default to null when their key is absent.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDataResponse(
    @Json(name = "c") val count: Int,
    @Json(name = "doc") val banners: List<ProductBannerResponse>,
    @Json(name = "f") val category: List<ProductCategoryResponse>,
    @Json(name = "soi") val sortings: List<ProductSortingResponse>,
    @Json(name = "scn") val subCategoryName: String?,
    @Json(name = "pfl") val priceFilterList: List<PriceFilterModel>?,
    @Json(name = "pmin") val priceMin: Double?,
    @Json(name = "pmax") val priceMax: Double?,
    @Json(name = "sci") val subCategoryIndex: Int? = null,
    @Json(name = "dfo") val dfo: Boolean? = null,
    @Json(name = "dwt") val defaultViewType: Int? = null,
    @Json(name = "cmpl") val comingSoonModuleModel: ComingSoonModuleResponse? = null,
    @Json(name = "qfe") val categoryQuickFiltersEnabled: Boolean? = null
)
