/*
 * Adds the IBAN section to the lazy list and gives it the whole refund state and event callback
 * unchanged.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Order Refund IBAN item
 */
internal class OrderRefundIbanItem(
    private val viewState: OrderRefundState,
    private val onTriggerEvent: (OrderRefundEvent) -> Unit,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        OrderRefundIbanSection(viewState, onTriggerEvent)
    }
}
