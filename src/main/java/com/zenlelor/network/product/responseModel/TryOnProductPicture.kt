/*
 * Describes one product picture: its display order, its image path under key ppp and whether it is
 * the default, each null when absent.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TryOnProductPicture(
    @Json(name = "productPictureOrder")
    val productPictureOrder: Int?,
    @Json(name = "ppp")
    val productPicturePath: String?,
    @Json(name = "productPictureIsDefault")
    val productPictureIsDefault: Boolean?
)
