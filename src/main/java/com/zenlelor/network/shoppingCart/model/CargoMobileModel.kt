/*
 * Holds a cart's shipping details: three tax-inclusive amounts, a cargo firm name and firm id, and
 * a separate id. All are nullable, default to null, and are mapped from short JSON keys.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CargoMobileModel(
    @Json(name = "csit") val cargoShippingInclTax : Double? = null,
    @Json(name = "codit") val cargoOnDeliveryInclTax : Double? = null,
    @Json(name = "gpit") val giftPackageInclTax : Double? = null,
    @Json(name = "cfn") val cargoFirmName : String? = null,
    @Json(name = "cfid") val cargoFirmId : String? = null,
    @Json(name = "id") val id : String? = null,
)
