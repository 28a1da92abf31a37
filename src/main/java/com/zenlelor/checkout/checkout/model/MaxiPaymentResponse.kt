/*
 * Moshi-decoded payment result carrying a response string, a status flag and an order index.
 */
package com.zenlelor.checkout.checkout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaxiPaymentResponse(
    @Json(name = "orderIndex") private val orderIndex: Long?,
    @Json(name = "OrderIndex") private val OrderIndex: Long?,
    @Json(name = "response") val response: String?,
    @Json(name = "resultStatus") val resultStatus: Boolean?,
) {
    // The backend sends the index under either casing of the key
    fun getOrderIndex(): Long = orderIndex ?: OrderIndex ?: 0
}
