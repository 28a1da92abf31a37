/*
 * Serializable bundle of one order's cancellation data and its selectable cancel types, all
 * nullable.
 */
package com.zenlelor.profile.orders.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderCancelUiModel(
    val orderId: String?,
    val shipmentId: String?,
    val externalShipmentId: String?,
    val shipmentCancelItems: ShipmentCancelInfoUiModel?,
    val cancelTypes: List<ShipmentCancelTypeUiModel>?,
)
