/*
 * Moshi model for one product within a SaleCustomerLine, identified by its sale product id and
 * SKU.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

/**
 * Every field is nullable, so a JSON object that lacks any key still parses and leaves that
 * property null.
 */
data class SaleItem(
    @Json(name = "saleDataProductId")
    val saleDataProductId: String?,

    @Json(name = "skuId")
    val skuId: Int?, 

    @Json(name = "quantity")
    val quantity: Int?,

    @Json(name = "styleCode")
    val styleCode: String?,

    @Json(name = "season")
    val season: String?,

    @Json(name = "colorCode")
    val colorCode: String?,

    @Json(name = "imageUrl")
    val imageUrl: String?
)
