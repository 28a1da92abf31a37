/*
 * Carries an optional landing page id as a home screen-view event.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class HomeScreenView(
    val landingPageId: String?
) : ScreenViewEvent
