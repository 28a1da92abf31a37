/*
 * Models one JSON entry with nullable string fields name, url and type and a nullable integer
 * count.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoCompleteAcdItem(
    @Json(name = "name")
    val name: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "count")
    val count: Int?
)
