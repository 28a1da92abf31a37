/*
 * Maps one selectable category option from short JSON keys, such as t and s, to readable
 * properties.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

/**
 * Only tag and displayOrder are nullable.
 */
data class ProductCategoryDetailResponse(
    @Json(name = "t") val name: String,
    @Json(name = "s") val isSelected: Boolean,
    @Json(name = "i") val categoryId: String,
    @Json(name = "tag") val categoryTag: String?,
    @Json(name = "displayOrder") val displayOrder: Int?
)
