/*
 * Describes one product picture: a default flag, a display order and the ppp string, each null
 * when the JSON omits it.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPicture(
    @Json(name = "productPictureIsDefault") val productPictureIsDefault: Boolean?,
    @Json(name = "productPictureOrder") val productPictureOrder: Int?,
    @Json(name = "ppp") val ppp: String?,
)
