/*
 * Lazy list item that shows the order's shipment and billing addresses. The order decides whether
 * the address update button appears, and the screen state supplies the layout direction. User
 * actions go back through onTriggerEvent.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.profile.orders.model.OrderDetailUiModel

internal class AddressesItem(
    private val onTriggerEvent: (OrderDetailEvent) -> Unit,
    private val order: OrderDetailUiModel,
    private val viewState: OrderDetailState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            OrderDetailAddressesSection(
                onTriggerEvent = onTriggerEvent,
                shippingAddress = order.shipmentAddress,
                billingAddress = order.billingAddress,
                isUpdateEnabled = order.addressUpdateButtonVisible,
                isRightToLeft = viewState.isRightToLeftLanguage
            )
        }
    }
}
