/*
 * Holds two size lists that Moshi reads from the JSON keys pds and pds2.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class ProductSize(
    @Json(name = "pds")
    val productDetailSize: List<ProductDetailSize>?,
    @Json(name = "pds2")
    val productDetailSize2: List<ProductDetailSize>?
)
