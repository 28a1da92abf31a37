/*
 * Draws the refund method picker as one lazy list item, padded and aligned to the top start. The
 * dropdown shows the chosen method's text, or a localized placeholder when nothing is chosen. A
 * pick is sent as a SelectRefundMethod event, so the label changes only when a new viewState
 * carries the selection.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.components.OrderRefundMethodSelectionDropdown

/**
 * Order Refund refund method selection item
 */
internal class OrderRefundMethodItem(
    private val viewState: OrderRefundState,
    private val onTriggerEvent: (OrderRefundEvent) -> Unit,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            OrderRefundMethodSelectionDropdown(
                value = viewState.selectedRefundMethod?.text
                    ?: localRemote("returnmethod.empty"),
                onValueChange = { onTriggerEvent(OrderRefundEvent.SelectRefundMethod(it)) },
                iconRes = R.drawable.ic_chevron_down_common_24dp,
                list = viewState.orderRefundUiModel?.refundMethods.orEmpty(),
            )
        }
    }
}
