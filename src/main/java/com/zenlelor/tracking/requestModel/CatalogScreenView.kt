/*
 * Catalog screen view event with nullable name and initParam, serializable through Moshi or
 * kotlinx.serialization.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class CatalogScreenView(
    val name: String?,
    val initParam: String?,
) : ScreenViewEvent
