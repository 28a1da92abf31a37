/*
 * Moshi model for one product in an order list entry; every field may be null.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class OrderListProduct(
    @Json(name = "id") val id: String?,
    @Json(name = "oipn") val imageUrl: String?,
    @Json(name = "productId") val productId: String?,
    @Json(name = "productVariantIndex") val productVariantIndex: Int?
)
