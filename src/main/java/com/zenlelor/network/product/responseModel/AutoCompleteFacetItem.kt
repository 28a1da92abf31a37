/*
 * Holds one facet from an autocomplete response, mapping short JSON keys such as fk, fn and sfi
 * onto readable properties, each of them nullable.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoCompleteFacetItem(
    @Json(name = "displayOrder") val displayOrder: Int?,
    @Json(name = "fk") val facetKey: String?,
    @Json(name = "fn") val facetName: String?,
    @Json(name = "fid") val fid: String?,
    @Json(name = "sfi") val searchFacetItems: List<AutoCompleteSearchFacetItem>?
)
