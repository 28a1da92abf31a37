/*
 * One style suggestion, with a title under st and a link under url, both optional.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StyleSuggestionItem(
    @Json(name = "st") val styleTitle: String?,
    @Json(name = "url") val url: String?
)
