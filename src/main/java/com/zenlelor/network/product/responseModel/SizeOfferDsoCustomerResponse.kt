/*
 * Holds a customer's profile and body measurements as read from JSON. Every property is non-null
 * and has no default, so the JSON must supply all twelve keys with non-null values.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds SizeOfferDsoCustomerResponseJsonAdapter for this type by its class name.
 */
@JsonClass(generateAdapter = true)
data class SizeOfferDsoCustomerResponse(
    @Json(name = "birthDate")
    val birthDate: String,
    @Json(name = "bodyType")
    val bodyType: Int,
    @Json(name = "chestWidth")
    val chestWidth: Int,
    @Json(name = "customerId")
    val customerId: String,
    @Json(name = "gender")
    val gender: String,
    @Json(name = "height")
    val height: Int,
    @Json(name = "hipWidth")
    val hipWidth: Int,
    @Json(name = "languageIndex")
    val languageIndex: Int,
    @Json(name = "regionId")
    val regionId: Int,
    @Json(name = "shoulderWidth")
    val shoulderWidth: Int,
    @Json(name = "waistWidth")
    val waistWidth: Int,
    @Json(name = "weight")
    val weight: Int
)
