/*
 * Describes one measurement of a product for a given size, with every field nullable so that
 * missing or null JSON values can still be held.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductMeasurementInformationResponse(
    @Json(name = "measurementId") val measurementId: Int?,
    @Json(name = "measurementName") val measurementName: String?,
    @Json(name = "measurementValue") val measurementValue: Double?,
    @Json(name = "sizeId") val sizeId: String?,
    @Json(name = "sizeName") val sizeName: String?,
    @Json(name = "measurementDescription") val measurementDescription: String?,
)
