/*
 * Models a JSON object with a nullable integer under key if and a nullable item list under acd.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoCompleteAc(
    @Json(name = "if")
    val ifVal: Int?,
    @Json(name = "acd")
    val acd: List<AutoCompleteAcdItem?>?
)
