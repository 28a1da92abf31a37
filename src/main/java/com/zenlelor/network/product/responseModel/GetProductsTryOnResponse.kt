/*
 * Holds a try-on product response whose three fields are all nullable and map to the short JSON
 * keys dn, hn and d.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetProductsTryOnResponse(
    @Json(name = "dn") val displayNumber: Int?,
    @Json(name = "hn") val headerName: String?,
    @Json(name = "d") val products: List<TryOnProduct>?
)
