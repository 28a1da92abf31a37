/*
 * Decoded JSON for one view location, keyed "cml" for CMS modules and "lid" for its id.
 */
package com.zenlelor.network.cms.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LandingPageViewLocationResponse(
    @Json(name = "cml")
    val cmsModules: List<CmsModuleResponse>?,
    @Json(name = "lid")
    val locationId: String?
)
