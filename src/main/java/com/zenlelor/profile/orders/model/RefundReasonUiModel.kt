/*
 * Serializable pair of a refund reason's display name and its value.
 */
package com.zenlelor.profile.orders.model

import com.zenlelor.network.orders.responsemodel.RefundReason
import kotlinx.serialization.Serializable

@Serializable
data class RefundReasonUiModel(
    val name: String,
    val value: String
)

/*
 * Maps a network refund reason to its UI model, passing name then value by position.
 */
fun RefundReason.toUiModel() = RefundReasonUiModel(
    name,
    value
)
