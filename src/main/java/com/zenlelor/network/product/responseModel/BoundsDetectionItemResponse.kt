/*
 * Holds one detection item from a response, with every field nullable and named after its JSON
 * key. The fields center, b0 and b1 hold lists of numbers, and offers stays untyped as Any.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoundsDetectionItemResponse(
    @Json(name = "label")
    val label: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "center")
    val center: List<Double>?,
    @Json(name = "catalog")
    val catalog: String?,
    @Json(name = "b1")
    val b1: List<Double>?,
    @Json(name = "b0")
    val b0: List<Double>?,
    @Json(name = "regionId")
    val regionId: Int?,
    @Json(name = "languageIndex")
    val languageIndex: Int?,
    @Json(name = "customerId")
    val customerId: String?,
    @Json(name = "responseHashId")
    val responseHashId: String?,
    @Json(name = "offers")
    val offers: Any?
)
