/*
 * Carries an order summary screen event with final price, order id and payment method as nullable
 * strings, serializable through both Moshi and kotlinx.serialization as a ScreenViewEvent.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)

@Serializable
data class OrderSummaryScreenView (

    @Json(name = "finalPrice")
    val finalPrice: String?,
    @Json(name = "orderId")
    val orderId: String?,
    @Json(name = "paymentMethod")
    val paymentMethod: String?
): ScreenViewEvent
