/*
 * A serializable shipment cancel type whose value and name stay mutable and nullable.
 */
package com.zenlelor.profile.orders.model

import kotlinx.serialization.Serializable

@Serializable
data class ShipmentCancelTypeUiModel(
    var value: String?,
    var name: String?
)
