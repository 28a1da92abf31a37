/*
 * Wraps the addresses section as a lazy-list item, passing it the order's shipment and billing
 * addresses, whether the address update button is visible, and the event callback unchanged.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.profile.orders.model.OrderDetailUiModel

class OrderAddressesItem(private val onTriggerEvent: (GuestOrderDetailEvent) -> Unit, private val order: OrderDetailUiModel) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        OrderDetailAddressesSection(onTriggerEvent, order.shipmentAddress, order.billingAddress, order.addressUpdateButtonVisible)
    }
}
