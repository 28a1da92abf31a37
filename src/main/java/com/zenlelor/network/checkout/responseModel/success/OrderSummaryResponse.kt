/*
 * Data class that Moshi maps from JSON, holding an optional order summary read from the "os" key.
 */
package com.zenlelor.network.checkout.responseModel.success

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderSummaryResponse(
    @Json(name = "os")
    val orderSummaryModelResponse: OrderSummaryModelResponse? = null
)
