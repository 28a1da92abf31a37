/*
 * Menu-click payload of three nullable strings, read and written by Moshi through
 * MenuClickJsonAdapter.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class MenuClick(
    val menuTabName: String?,
    val menuLabel: String?,
    val params: String?
) : ScreenViewEvent
