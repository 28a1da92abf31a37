/*
 * Models a JSON object holding three nullable lists under a, f and sfi, nullable scalars under s,
 * swog and tic, and a nested object under wcac.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoCompleteDataResponse(
    @Json(name = "a")
    val autoCompletes: List<AutoCompleteItem?>?,
    @Json(name = "f")
    val facets: List<AutoCompleteFacetItem?>?,
    @Json(name = "sfi")
    val searchFacetItems: List<AutoCompleteSearchFacetItem?>?,
    @Json(name = "s")
    val s: String?,
    @Json(name = "swog")
    val swog: Boolean?,
    @Json(name = "tic")
    val tic: Int?,
    @Json(name = "wcac")
    val wcac: AutoCompleteWcac?
)
