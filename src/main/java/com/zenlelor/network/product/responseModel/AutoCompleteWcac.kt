/*
 * Holds one autocomplete response, with every field nullable and named after its JSON key; "gr"
 * and "grm" carry a gender-search flag and its message.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoCompleteWcac(
    @Json(name = "ac")
    val ac: AutoCompleteAc?,
    @Json(name = "dym")
    val dym: String?,
    @Json(name = "nr")
    val nr: Boolean?,
    @Json(name = "nrames")
    val nrames: Any?,
    @Json(name = "gr")
    val genderSearch: Boolean?,
    @Json(name = "grm")
    val genderSearchMessage: String?
)
