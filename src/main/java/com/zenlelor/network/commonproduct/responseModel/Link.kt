/*
 * The link of a product banner as the listing answer carries it under "lnk": the link type and its
 * parameters, the same short keys as LinkModel. The first parameter's value names the product.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.zenlelor.models.ApiParameter
import com.squareup.moshi.Json

data class Link(
    @Json(name = "lt") val linkType: Int? = null,
    @Json(name = "p") val product: List<ApiParameter> = emptyList(),
)
