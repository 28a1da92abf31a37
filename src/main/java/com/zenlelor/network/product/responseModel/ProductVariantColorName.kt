/*
 * Holds one colour option of a product variant as read from JSON, with every field nullable so
 * that missing or null keys still parse.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductVariantColorName(
    @Json(name = "colorIndex")
    val colorIndex: Int?,
    @Json(name = "colorName")
    val colorName: String?,
    @Json(name = "productVariantIndex")
    val productVariantIndex: Int?,
    @Json(name = "productVariantPicture")
    val productVariantPicture: String?
)
