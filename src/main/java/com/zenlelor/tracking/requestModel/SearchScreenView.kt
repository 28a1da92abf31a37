/*
 * Screen-view event holding one optional free-text string, annotated for Moshi and
 * kotlinx.serialization.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SearchScreenView(
    val freeText: String?,
) : ScreenViewEvent
