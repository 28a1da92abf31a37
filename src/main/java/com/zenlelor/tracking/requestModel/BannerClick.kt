/*
 * Tracking payload for a banner click, with four optional strings, serialized by Moshi through
 * BannerClickJsonAdapter and by kotlinx.serialization, and implementing ScreenViewEvent.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class BannerClick(
    @Json(name = "creativeName")
    val creativeName: String?,
    @Json(name = "promotionName")
    val promotionName: String?,
    @Json(name = "promotionPosition")
    val promotionPosition: String?,
    @Json(name = "params")
    val params: String?
): ScreenViewEvent
