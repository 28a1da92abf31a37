/*
 * Renders an address entry of a lazy list by index. The address item forwards its events to the
 * view model's onTriggerEvent.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlelor.network.orders.responsemodel.AddressMobileModel

internal class RefundAddressItem(
    private val items: List<Any?>,
    private val viewModel: OrderRefundViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if the item at this index is not an AddressMobileModel.
        val address = items[index] as AddressMobileModel
        OrderRefundNotSelectedAddressItem(
            onTriggerEvent = viewModel::onTriggerEvent,
            address = address
        )
    }
}
