/*
 * Holds an optional title and enabled flag for a shipment status.
 */
package com.zenlelor.profile.orders.model

data class ShipmentStatusUiModel(
    val title: String? = null,
    val isEnable: Boolean? = null,
)
