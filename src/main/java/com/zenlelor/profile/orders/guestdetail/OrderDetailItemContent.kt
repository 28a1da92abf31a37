/*
 * Renders one shipment row of an order detail lazy list. It reads the shipment at the given index,
 * derives feature flags from the screen state, and passes them with the order id and currency to
 * OrderDetailShipmentContent. State and order are fixed at construction, so changed state shows
 * only through a new instance.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlelor.extensions.safeGet
import com.zenlelor.profile.orders.model.OrderDetailUiModel
import com.zenlelor.profile.orders.model.ShipmentUiModel

class OrderDetailItemContent(
    private val items: List<ShipmentUiModel>,
    private val viewState: GuestOrderDetailState,
    private val order: OrderDetailUiModel,
    private val onTriggerEvent: (GuestOrderDetailEvent) -> Unit
) {

   @Composable
   operator fun invoke(scope: LazyItemScope, index: Int) {
       val item = items[index]
       val orderId = viewState.orderId
       // Nullable flags count as enabled only when exactly true, so null turns the feature off.
       val isCargoTrackingEnabled = viewState.isCargoTrackingEnabledByRegionalSettings == true
       val isRefundEnabled = viewState.isRefundEnabled
       val isEArchiveInvoiceDownloadEnabled = viewState.isEArchiveInvoiceDownload == true
       OrderDetailShipmentContent(
            onTriggerEvent = onTriggerEvent,
            shipment = item,
            index = index,
            isCargoTrackingEnabled = isCargoTrackingEnabled,
            isRefundEnabled = isRefundEnabled,
            isEArchiveInvoiceDownloadEnabled = isEArchiveInvoiceDownloadEnabled,
            orderId = orderId,
            currency = order.currency.safeGet()
        )
    }

}
