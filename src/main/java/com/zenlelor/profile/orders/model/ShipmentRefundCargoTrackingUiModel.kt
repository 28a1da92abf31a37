/*
 * Holds the values shown for one shipment refund's cargo tracking, as a data class with generated
 * equality and copy.
 */
package com.zenlelor.profile.orders.model

/**
 * Every property is nullable, and only refundCargoName has a default, so callers must pass all the
 * others.
 */
data class ShipmentRefundCargoTrackingUiModel(
    val shipmentRefundStatusId: String?,
    val shipmentRefundCargoTrackingNumber: String?,
    val shipmentRefundCargoTrackingUrl: String?,
    val shipmentRefundTrackingNumber: String?,
    val trackingNumberExpireDateTime: String?,
    val createdDateTime: String?,
    val deliveryDate: String?,
    val shipmentRefundCargoId: String?,
    val refundType: String?,
    val qrCodeBase64: String?,
    val trackingNumberProcessDate: String?,
    val cancelShipmentTrackingEnable: Boolean?,
    val refundCargoName: String? = null
)
