/*
 * Holds one store that has stock for a product: an address, coordinates as text, a store name and
 * an id, all required and read from short JSON keys.
 */
package com.zenlelor.network.checkout.responseModel.city

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductStockForStore(
    @Json(name="add")
    val address: String,
    @Json(name="la")
    val latitude: String,
    @Json(name="lo")
    val longitude: String,
    @Json(name="sn")
    val storeName: String,
    @Json(name="id")
    val id: String,
)
