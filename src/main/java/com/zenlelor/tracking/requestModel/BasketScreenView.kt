/*
 * Basket screen-view payload carrying final price and product count as optional strings,
 * serializable by Moshi and kotlinx.serialization.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class BasketScreenView(
    @Json(name = "finalPrice")
    val finalPrice: String?,
    @Json(name = "productCount")
    val productCount: String?
): ScreenViewEvent
