/*
 * Carries a decoded order response. Moshi maps JSON keys such as orderIndex and isSuccess onto
 * these properties, and each property is nullable with a null default when its key is absent.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderResult(
    @Json(name = "orderIndex") val orderNumber: Int? = null,
    @Json(name = "transactionId") val transactionId: String? = null,
    @Json(name = "form") val form: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "isSuccess") val success: Boolean? = null,
    @Json(name = "isTreeDPayment") val isTreeDPayment: Boolean? = null,
    @Json(name = "isMaxiApp") val isMaxiApp: Boolean? = null,
)
