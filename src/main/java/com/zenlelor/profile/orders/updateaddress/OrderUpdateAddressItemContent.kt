/*
 * Renders one row of the lazy address list: it reads the item at the index, works out from the
 * shared view state whether that row is selected, and builds its select, click and remove actions.
 * Each action is remembered, so it is rebuilt only when its keys change.
 */
package com.zenlelor.profile.orders.updateaddress

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zenlelor.profile.orders.model.OrderUpdateAddressUiModel

private class OrderUpdateAddressItemContent(
    private val items: List<Any?>,
    private val viewState: OrderUpdateAddressState,
    private val onTriggerEvent: (OrderUpdateAddressEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws a ClassCastException if the element at this index is not an
        // OrderUpdateAddressUiModel.
        val item = items[index] as OrderUpdateAddressUiModel
        // A null selected index means no row is selected. With selectedAddressIndex 2, only the
        // row at index 2 gets true.
        val isSelected = viewState.selectedAddressIndex?.let { it == index } ?: false

        val onSelectAction = remember(onTriggerEvent, item) {
            NavigateToAddressFormAction(
                onTriggerEvent = onTriggerEvent, model = item
            )
        }

        val onClickAction = remember(onTriggerEvent, index) {
            SelectAddressAction(
                onTriggerEvent = onTriggerEvent, index = index
            )
        }

        val onRemoveAction = remember(onTriggerEvent, index) {
            ShowDeleteAddressDialogAction(
                onTriggerEvent = onTriggerEvent,
                index = index
            )
        }

        OrderUpdateAddressItem(
            model = item,
            isSelected = isSelected,
            onEdit = onSelectAction,
            onDelete = onRemoveAction,
            onAddressSelected = onClickAction
        )
    }
}
