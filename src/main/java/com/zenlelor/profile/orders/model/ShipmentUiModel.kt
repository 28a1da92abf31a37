/*
 * Carries one shipment's display data and computes two product summaries once, when it is
 * constructed.
 */
package com.zenlelor.profile.orders.model

data class ShipmentUiModel(
    val id: String?,
    val shipmentStatuses: List<ShipmentColorUiModel> = emptyList(),
    val products: List<ShipmentProductUiModel> = emptyList(),
    val shipmentDeliveryDate: String? = null,
    val shipmentStatusId: String? = null,
    val cargoTrackingUrl: String? = null,
    val billingUrl: String? = null,
    val isShipmentCancellable: Boolean? = null,
    val isShipmentRefundable: Boolean? = null,
    val externalShipmentId: String? = null,
    val deliverySmsCode: String? = null
) {
    /**
     * A null isCancel counts as not cancelled, and an empty product list gives true.
     */
    val productsAllCancelled = products.all { it.isCancel == true }
    /**
     * Counts distinct orderItemId values, so ids A, A and B give 2.
     */
    val productSizeGroupedByOrderItemId = products.map { it.orderItemId }.toSet().size
}
