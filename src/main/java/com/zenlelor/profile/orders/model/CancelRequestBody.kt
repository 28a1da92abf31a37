/*
 * Serializable cancel request for a quantity of one order item; kotlinx serialization uses these
 * capitalized property names as the keys.
 */
package com.zenlelor.profile.orders.model

import kotlinx.serialization.Serializable

@Serializable
data class CancelRequestBody(
    val CancelDescription: String,
    val CancelTypeId: String,
    val OrderItemId: String,
    val Quantity: Int
)
