/*
 * Serializable bundle of an order's refund methods, product refund reasons and shipment refund
 * info for the UI.
 */
package com.zenlelor.profile.orders.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderRefundUiModel(
    val refundMethods: List<RefundMethodUiModel>,
    val productRefundReasons: List<RefundReasonUiModel>,
    val shipmentRefundInfo: ShipmentRefundInfoUiModel
)
