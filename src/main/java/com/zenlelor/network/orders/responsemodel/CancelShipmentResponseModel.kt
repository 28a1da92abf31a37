/*
 * Holds one shipment cancellation record with its items, status id and pay-back date. Every field
 * is nullable and read-only, so absent values stay null.
 */
package com.zenlelor.network.orders.responsemodel

data class CancelShipmentResponseModel(
    val cancelInvoiceId: Int?,
    val createdDateTime: String?,
    val createdUserId: String?,
    val entityState: Int?,
    val id: String?,
    val isActive: Boolean?,
    val isDeleted: Boolean?,
    val payBackDate: String?,
    val shipmentCancelItems: List<ShipmentCancelItem>?,
    val shipmentCancelStatusId: String?,
    val shipmentId: String?,
    val systemComment: String?
)
