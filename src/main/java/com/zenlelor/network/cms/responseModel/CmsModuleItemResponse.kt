/*
 * Wire form of a CMS module item as parsed by Moshi. It maps the short JSON names mf, o, prm and
 * com to fields that may all be null or absent.
 */
package com.zenlelor.network.cms.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmsModuleItemResponse(
    @Json(name = "mf")
    val mediaFile: List<MediaFileResponse>?,
    @Json(name = "o")
    val displayOrder: Int?,
    @Json(name = "prm")
    val parameters: List<CmsModuleParameterResponse>?,
    @Json(name = "com")
    val comment: String?,
)
