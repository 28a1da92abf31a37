/*
 * Maps a network refund reason to its UI model, passing name then value by position.
 */
package com.zenlelor.profile.orders.model

import com.zenlelor.network.orders.responsemodel.RefundReason

fun RefundReason.toUiModel() = RefundReasonUiModel(
    name,
    value
)
