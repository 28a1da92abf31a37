/*
 * Holds one cargo shipping option from a checkout response, mapping short JSON keys to readable
 * properties that Moshi reads and writes through a matching JSON adapter.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When their keys are absent, the two Boolean properties default to false. The Any? properties
 * keep whatever Moshi's generic reader yields, such as a String, Double, Map or List.
 */
@JsonClass(generateAdapter = true)
data class CustomerCargoListModel(
    @Json(name = "cfi")
    val cargoFirmId: String?,
    @Json(name = "cfm")
    val cargoFirmName: String?,
    @Json(name = "cid")
    val cargoIsDefault: Boolean = false,
    @Json(name = "csit")
    val cargoShippingInclTax: Double?,
    @Json(name = "cdd")
    val cargoDeliveryDescription: String?,
    @Json(name = "csst")
    val cargoSaleStartTime: Any?,
    @Json(name = "cset")
    val cargoSaleEndTime: Any?,
    @Json(name = "cfptc")
    val cargoFirmPackageTransportCapacity: Any?,
    @Json(name = "ctti")
    val cargoTransportTypeId: Any?,
    @Json(name = "cfpmdc")
    val cargoFirmPackageMaxDesiCapacity: Any?,
    @Json(name = "cdst")
    val cargoDistributionStartTime: Any?,
    @Json(name = "cdet")
    val cargoDistributionEndTime: Any?,
    @Json(name = "iv")
    val isVisible: Boolean = false,
    @Json(name = "cd")
    val currencyDisplay: String?
)
