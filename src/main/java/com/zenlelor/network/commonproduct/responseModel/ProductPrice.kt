/*
 * Models the currency part of a product price response, readable by both Moshi and
 * kotlinx.serialization.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so a JSON null in any of them decodes without error.
 */
@Serializable
data class ProductPrice(
    @Json(name = "currencyDisplay")
    val currencyDisplay: String?,
    @Json(name = "currencySymbol")
    val currencySymbol: String?,
    @Json(name = "currencyId")
    val currencyId: Int?
)
