/*
 * Moshi reads the key ppp, but kotlinx.serialization ignores @Json and uses the key imageName.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
data class ProductBannerImageResponse(
    @Json(name = "ppp")
    val imageName: String,
)
