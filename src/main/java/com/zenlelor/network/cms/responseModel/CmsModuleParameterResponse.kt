/*
 * Wire form of one CMS parameter, read from the JSON keys "k" and "v", each defaulting to null
 * when absent.
 */
package com.zenlelor.network.cms.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmsModuleParameterResponse(
    @Json(name = "k") val key: String? = null,
    @Json(name = "v") val value: Any? = null
)
