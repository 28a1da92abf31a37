/*
 * Holds a rating-check result read from short JSON keys; missing fields become null, except
 * pattern, which defaults to 1.0.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckProductCustomerRatingsResponse(
    @Json(name = "pvid")
    val productVariantId: String? = null,
    @Json(name = "pi")
    val productId: String? = null,
    @Json(name = "oi")
    val orderId: String? = null,
    @Json(name = "lc")
    val productLongCode: String? = null,
    @Json(name = "p")
    val pattern: Double? = 1.0,
)
