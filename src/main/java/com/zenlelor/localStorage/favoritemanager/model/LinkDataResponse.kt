/*
 * Holds a link's type, parameter list and ite flag from the JSON keys lt, p and ite; all of them
 * are nullable.
 */
package com.zenlelor.localStorage.favoritemanager.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkDataResponse(
    @Json(name = "lt") val linkType: Int?,
    @Json(name = "p") val linkParams: List<LinkParamResponse>?,
    @Json(name = "ite") val ite: Boolean?,
)
