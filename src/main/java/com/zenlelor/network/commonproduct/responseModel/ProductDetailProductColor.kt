/*
 * Maps a product color entry from abbreviated JSON keys, through Moshi annotations, to readable
 * property names, with every field nullable.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class ProductDetailProductColor(
    @Json(name = "id")
    val id: String?,
    @Json(name = "productId")
    val productId: String?,
    @Json(name = "pvcn")
    val pvColorName: String?,
    @Json(name = "pvi")
    val productVariantId: Int?,
    @Json(name = "pvid")
    val productColorId: String?,
    @Json(name = "pvpchc")
    val pvpColorHexCode: String?
)
