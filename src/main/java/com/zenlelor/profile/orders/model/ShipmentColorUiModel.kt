/*
 * Pairs an optional shipment title with an optional color string, both defaulting to null.
 */
package com.zenlelor.profile.orders.model

data class ShipmentColorUiModel(
    val title: String? = null,
    val color: String? = null,
)
