/*
 * Holds a basket preview decoded from JSON with short keys. Every property is nullable, so a key
 * that is absent or null leaves that value null instead of failing the parse.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BasketPreviewResponse(
    @Json(name = "sadm")
    val selectedAddress: AddressMobileModel?,
    @Json(name = "eddt")
    val estimatedDate: String?,
    @Json(name = "cpt")
    val campaingText: String?,
    @Json(name = "items")
    val itemImages: List<ItemModel>?,
    @Json(name = "gscitq")
    val itemQty: Int?,
    @Json(name = "csit")
    val cargoPrice: Double?,
    @Json(name = "gat")
    val totalPrice: Double?,
    @Json(name = "gast")
    val subTotal: Double?
)
