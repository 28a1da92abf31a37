/*
 * Moshi-mapped shape of one CMS module that renames short JSON keys to readable properties; every
 * field is nullable, so absent keys decode as null.
 */
package com.zenlelor.network.cms.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmsModuleResponse(
    @Json(name = "it") val cmsModuleItems: List<CmsModuleItemResponse>?,
    @Json(name = "nm") val container: String?,
    @Json(name = "do") val displayOrder: Int?,
    @Json(name = "chn") val cmsModuleHeaderHeaderName: String?,
    @Json(name = "chi") val cmsModuleHeaderId: String?,
    @Json(name = "cr") val cmsModuleHeaderCreative: String?,
    @Json(name = "cht") val cmsModuleHeaderTag: String?
)
