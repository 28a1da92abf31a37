/*
 * Moshi maps pl to the required banners list; chn and si may be absent and default to null.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class ComingSoonModuleResponse(
    @Json(name = "pl")
    val banners: List<ProductBannerResponse>,
    @Json(name = "chn")
    val title: String? = null,
    @Json(name = "si")
    val link: Int? = null,
)
