/*
 * Maps the JSON keys tsn and tsu onto a nullable search name and URL.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSearchItem(
    @Json(name = "tsn") val popularSearchName: String?,
    @Json(name = "tsu") val popularSearchUrl: String?
)
