/*
 * Draws one shipment of the order as a lazy list item. invoke takes an index, reads that entry
 * from items, and passes it to OrderDetailShipmentContent together with order data and
 * screen-state flags.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.profile.orders.model.OrderDetailUiModel
import com.zenlelor.profile.orders.model.ShipmentUiModel

internal class ShipmentItem(
    private val items: List<Any>,
    private val viewState: OrderDetailState,
    private val order: OrderDetailUiModel,
    private val onTriggerEvent: (OrderDetailEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        with(scope) {
            // The entry at index must be a ShipmentUiModel or the cast throws. Nullable flags are
            // compared with true, so null counts as disabled. When neither the order nor the
            // region has a currency, an empty string is passed.
            OrderDetailShipmentContent(
                onTriggerEvent = onTriggerEvent,
                shipment = items[index] as ShipmentUiModel,
                index = index,
                isCargoTrackingEnabled = viewState.isCargoTrackingEnabledByRegionalSettings == true,
                isRefundEnabled = viewState.isRefundEnabled,
                isEArchiveInvoiceDownloadEnabled = viewState.isEArchiveInvoiceDownload == true,
                orderId = viewState.orderId,
                order.orderCreditCardNumber,
                // Falls back to the region's currency when the order has none.
                order.currency ?: ContentManager.regionsSettingModel?.currencyDisplayName
                ?: ""
            )
        }
    }
}
