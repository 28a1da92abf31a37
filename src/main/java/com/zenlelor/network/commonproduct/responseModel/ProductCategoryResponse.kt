/*
 * Pairs a filter key and name with its category options, which are read from sfi.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class ProductCategoryResponse(
    @Json(name = "fk") val filter: String?,
    @Json(name = "fn") val filterName: String?,
    @Json(name = "sfi") val detail: List<ProductCategoryDetailResponse>
)
