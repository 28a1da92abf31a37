/*
 * Pairs a named static content block with its items, decoded by Moshi; both fields may be null.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class ProductDetailSaleSpecs(
    @Json(name = "pdsci")
    val productDetailStaticContentItem: List<ProductDetailStaticContentItem>?,
    @Json(name = "pdscn")
    val productDetailStaticContentName: String?
)
