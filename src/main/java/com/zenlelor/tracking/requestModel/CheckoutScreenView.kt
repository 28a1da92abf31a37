/*
 * Checkout screen view event that carries only a nullable finalPrice string.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class CheckoutScreenView(
    val finalPrice: String?,
) : ScreenViewEvent
