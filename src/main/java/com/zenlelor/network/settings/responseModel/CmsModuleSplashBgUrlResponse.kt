/*
 * Holds one splash background entry as received: the path under "fp" and the resolution label
 * under "t".
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmsModuleSplashBgUrlResponse(
    @Json(name = "fp") val url: String?,
    @Json(name = "t") val resolution: String?
)
