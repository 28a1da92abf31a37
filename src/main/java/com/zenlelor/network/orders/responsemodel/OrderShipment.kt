/*
 * Holds one shipment of an order, decoded by Moshi from short JSON keys into readable property
 * names through the @Json annotations.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

/**
 * Every property is nullable, and the three lists default to empty while other fields default to
 * null, so callers should treat both null and empty as no data.
 */
data class OrderShipment(
    @Json(name = "id") val id: String? = null,
    @Json(name = "esi") val externalShipmentId: String? = null,
    @Json(name = "shipmentStatusId") val shipmentStatusId: String? = null,
    @Json(name = "si") val shipment: List<Shipment>? = listOf(),
    @Json(name = "soil") val shipmentProduct: List<ShipmentProduct>? = listOf(),
    @Json(name = "ssl") val shipmentStatus: List<ShipmentStatus>? = listOf(),
    @Json(name = "sddd") val shipmentDeliveryDate: String? = null,
    @Json(name = "sctu") val cargoTrackingUrl: String? = null,
    @Json(name = "seau") val billingUrl: String? = null,
    @Json(name = "sic") val isShipmentCancellable: Boolean? = null,
    @Json(name = "sir") val isShipmentRefundable: Boolean? = null,
    @Json(name = "dscqc") val deliverySmsCode: String? = null
)
