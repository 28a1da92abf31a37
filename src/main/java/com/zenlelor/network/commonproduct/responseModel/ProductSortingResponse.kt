/*
 * Models one sort option; Moshi maps keys k and v, and checked is mutable for selection.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class ProductSortingResponse(
    @Json(name ="k")
    val name: String,
    @Json(name ="v")
    val value: String,
    @Json(name ="checked")
    var checked : Boolean? = false
)
