/*
 * Holds one shipping country from the cargo-country lookup, including its postal-code and
 * mobile-phone pattern strings; every field is nullable with a null default, so absent JSON keys
 * leave null.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CargoCountryResponseModel(
    @Json(name = "id") val id: String? = null,
    @Json(name = "countryName") val countryName: String? = null,
    @Json(name = "countryCode") val countryCode: String? = null,
    @Json(name = "countryRegexPostalCode") val countryRegexPostalCode: String? = null,
    @Json(name = "countryRegexMobilePhone") val countryRegexMobilePhone: String? = null,
)
