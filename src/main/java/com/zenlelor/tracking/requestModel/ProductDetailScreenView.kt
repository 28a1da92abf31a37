/*
 * Holds three optional strings as a ScreenViewEvent, annotated for both Moshi and
 * kotlinx.serialization.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class ProductDetailScreenView(
    val productId: String?,
    val productName: String?,
    val finalPrice: String?,
) : ScreenViewEvent
