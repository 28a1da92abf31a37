/*
 * Serializable form of one refund method option, with its label, value, selected and disabled
 * flags.
 */
package com.zenlelor.profile.orders.model

import kotlinx.serialization.Serializable

@Serializable
data class RefundMethodUiModel(
    val disabled: Boolean,
    val selected: Boolean,
    val text: String,
    val value: String
)
