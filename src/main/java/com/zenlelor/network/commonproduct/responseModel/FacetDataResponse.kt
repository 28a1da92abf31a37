/*
 * Moshi maps short keys here; count and category are required, while pmin and pmax may be null.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class FacetDataResponse(
    @Json(name = "c")
    val count: Int,
    @Json(name = "f")
    val category: List<ProductCategoryResponse>,
    @Json(name = "pmin")
    val priceMin: Double?,
    @Json(name = "pmax")
    val priceMax: Double?,
)
