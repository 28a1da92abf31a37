/*
 * Renders the order's QR view as a lazy-list item. When the order has no QR image it draws nothing
 * and leaves the item empty.
 */
package com.zenlelor.profile.orders.offlinedetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlelor.network.orders.responsemodel.OfflineOrderDetailData

class OrderQrContent(
    private val order: OfflineOrderDetailData
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (order.qrImage != null)
            OrderDetailQrView(order.qrImage, order.saleNumber)
    }
}
