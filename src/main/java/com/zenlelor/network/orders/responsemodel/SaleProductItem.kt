/*
 * Holds one sold product line from an order response, with quantities, variant names, codes,
 * prices and links, read by Moshi under the JSON keys in each annotation.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

/**
 * Every property is nullable and has no default, so callers must null-check each one.
 */
data class SaleProductItem(
    @Json(name = "id") val id: String?,
    @Json(name = "quantity") val quantity: Int?,
    @Json(name = "quantityReturned") val quantityReturned: Int?,
    @Json(name = "className") val className: String?,
    @Json(name = "sizeName") val sizeName: String?,
    @Json(name = "colorName") val colorName: String?,
    @Json(name = "mainCode") val mainCode: String?,
    @Json(name = "skuId") val skuId: Int?,
    @Json(name = "unitPrice") val unitPrice: Double?,
    @Json(name = "unitNetPrice") val unitNetPrice: Double?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "productUrl") val productUrl: String?
)
