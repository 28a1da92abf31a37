/*
 * Lazy list item that shows the order detail form row for one order and sends its user events back
 * through the onTriggerEvent callback it holds.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.profile.orders.model.OrderDetailUiModel

internal class FormRowItem(
    private val onTriggerEvent: (OrderDetailEvent) -> Unit,
    private val order: OrderDetailUiModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            OrderDetailFormRow(
                onTriggerEvent = onTriggerEvent,
                order = order
            )
        }
    }
}
