/*
 * Shows the store info section at the bottom of the refund list. The order number is passed to it
 * as a string, and its events go out through onTriggerEvent.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Order Refund store bottom info item
 */
internal class OrderRefundStoreInfoItem(
    private val viewState: OrderRefundState,
    private val onTriggerEvent: (OrderRefundEvent) -> Unit,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Each step in this chain may be null, so orderNo is nullable until toString turns it into
        // text.
        val orderNo =
            viewState.orderRefundUiModel?.shipmentRefundInfo?.orderNo
        OrderRefundStoreBottomInfoSection(onTriggerEvent, orderNo.toString())
    }
}
