/*
 * Screen-view payload with one nullable menuId, read and written by Moshi through
 * MenuScreenViewJsonAdapter.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class MenuScreenView(
    val menuId: String?
) : ScreenViewEvent
