/*
 * Moshi response model for a shipment refund's cargo tracking data. Every property is nullable and
 * defaults to null, so keys missing from the JSON decode to null rather than failing. Dates and
 * times stay as raw strings, with no parsing here.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class ShipmentRefundCargoTracking(
    @Json(name = "shipmenRefundStatusId")
    val shipmentRefundStatusId: String? = null,
    @Json(name = "shipmentRefundCargoTrackingNumber")
    val shipmentRefundCargoTrackingNumber: String? = null,
    @Json(name = "shipmentRefundCargoTrackingUrl")
    val shipmentRefundCargoTrackingUrl: String? = null,
    @Json(name = "shipmentRefundTrackingNumber")
    val shipmentRefundTrackingNumber: String? = null,
    @Json(name = "trackingNumberExpireDateTime")
    val trackingNumberExpireDateTime: String? = null,
    @Json(name = "createdDateTime")
    val createdDateTime: String? = null,
    @Json(name = "deliveryDate")
    val deliveryDate: String? = null,
    @Json(name = "shipmentRefundCargoId")
    val shipmentRefundCargoId: String? = null,
    @Json(name = "refundType")
    val refundType: String? = null,
    @Json(name = "qrCodeBase64")
    val qrCodeBase64: String? = null,
    @Json(name = "trackingNumberProcessDate")
    val trackingNumberProcessDate: String? = null,
    @Json(name = "cancelShipmentTrackingEnable")
    val cancelShipmentTrackingEnable: Boolean? = null
)
