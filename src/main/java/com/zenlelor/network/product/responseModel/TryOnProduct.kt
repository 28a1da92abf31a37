/*
 * Holds one try-on product read from JSON, mapping the short keys pvi, ppic, pname, plc and pi to
 * readable, all-nullable properties.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TryOnProduct(
    @Json(name = "pvi")
    val productVariantIndex: Int?,
    @Json(name = "ppic")
    val productPictures: List<TryOnProductPicture>?,
    @Json(name = "pname")
    val productName: String?,
    @Json(name = "plc")
    val productLongCode: String?,
    @Json(name = "pi")
    val productId: String?
)
