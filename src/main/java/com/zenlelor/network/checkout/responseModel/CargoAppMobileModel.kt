/*
 * Holds the cargo and gift-package charges of a checkout response, each a nullable tax-inclusive
 * amount or the firm name, mapped to JSON by its generated Moshi adapter.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing giftPackageInclTax key gives 0.0, but an explicit JSON null stays null; every other
 * missing field becomes null.
 */
@JsonClass(generateAdapter = true)
data class CargoAppMobileModel(
    @Json(name = "cargoOnDeliveryInclTax")
    val cargoOnDeliveryInclTax: Double? = null,
    @Json(name = "cargoShippingInclTax")
    val cargoShippingInclTax: Double? = null,
    @Json(name = "cargoFirmName")
    val cargoFirmName: String? = null,
    @Json(name = "giftPackageInclTax")
    val giftPackageInclTax: Double? = 0.0,
    @Json(name = "cargoClickAndCollectPriceInclTax")
    val cargoClickAndCollectPriceInclTax: Double? = null,
    @Json(name = "cargoRegularOrderPriceInclTax")
    val cargoRegularOrderPriceInclTax: Double? = null,
    @Json(name = "cargoPickupPointPriceInclTax")
    val cargoPickupPointPriceInclTax: Double? = null
)
