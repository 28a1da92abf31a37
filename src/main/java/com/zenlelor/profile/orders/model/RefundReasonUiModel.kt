/*
 * Serializable pair of a refund reason's display name and its value.
 */
package com.zenlelor.profile.orders.model

import kotlinx.serialization.Serializable

@Serializable
data class RefundReasonUiModel(
    val name: String,
    val value: String
)
