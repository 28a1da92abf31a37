/*
 * Holds the popular-search list read from JSON key tsar; absent or null gives null.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSearchDataResponse(
    @Json(name = "tsar") val popularSearches: List<PopularSearchItem>?,
)
