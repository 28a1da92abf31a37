/*
 * Holds one entry of the sfi list inside AutoCompleteFacetItem, mapping the short JSON keys c, i,
 * s and t onto count, index, isSelected and term; all fields are nullable.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoCompleteSearchFacetItem(
    @Json(name = "c") val count: Int?,
    @Json(name = "displayOrder") val displayOrder: Int?,
    @Json(name = "fid") val fid: String?,
    @Json(name = "i") val index: String?,
    @Json(name = "s") val isSelected: Boolean?,
    @Json(name = "tag") val tag: String?,
    @Json(name = "t") val term: String?
)
