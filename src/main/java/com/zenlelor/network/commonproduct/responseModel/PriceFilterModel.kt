/*
 * Holds the minp and maxp price bounds as nullable strings, not numbers.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class PriceFilterModel(
    @Json(name = "minp")
    val minPrice: String?,
    @Json(name = "maxp")
    val maxPrice: String?,
)
