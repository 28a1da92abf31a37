/*
 * Holds one autocomplete suggestion, mapping the short JSON keys i, pvi and t onto imageUrl,
 * productVariantIndex and title; every field is nullable.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoCompleteItem(
    @Json(name = "c0") val c0: String?,
    @Json(name = "i") val imageUrl: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "pvi") val productVariantIndex: Int?,
    @Json(name = "t") val title: String?,
    @Json(name = "url") val url: String?
)
