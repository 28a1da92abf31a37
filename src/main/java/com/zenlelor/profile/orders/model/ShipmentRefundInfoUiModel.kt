/*
 * Holds one shipment's refund details for the orders profile, serializable with
 * kotlinx.serialization and built by the ShipmentRefundInfo mapping.
 */
package com.zenlelor.profile.orders.model

import kotlinx.serialization.Serializable

/**
 * cargoId defaults to null, so callers such as the mapping may leave it out.
 */
@Serializable
data class ShipmentRefundInfoUiModel(
    val currency: String,
    val orderDate: String,
    val orderNo: Int,
    val orderId: String,
    val orderCurrencyId: Int,
    val shipmentRefundIsExpire: Boolean,
    val shipmentStatusId: String,
    val refundableProducts: List<RefundableProductUiModel>,
    val shipmentId: String,
    val cargoId: String? = null,
    val orderPaymentTypeId: String,
)
