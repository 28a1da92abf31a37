/*
 * Holds the landing page payload as Moshi decodes it, mapping short JSON keys to readable
 * properties, all nullable so absent keys decode as null.
 */
package com.zenlelor.network.cms.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LandingPageResponse(
    @Json(name = "d") val description: String?,
    @Json(name = "h") val header: String?,
    @Json(name = "llml") val landingPageViewLocationModel: List<LandingPageViewLocationResponse>?,
    @Json(name = "sp") val shortDescription: String?,
    @Json(name = "t") val title: String?,
)
