/*
 * Shows the order's QR view as a lazy list item, at a fixed 120 dp size and with a localized
 * description.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.components.OrderDetailQrView
import com.zenlelor.profile.orders.model.OrderDetailUiModel

internal class OrderQrItem(
    private val order: OrderDetailUiModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // Nothing is drawn when orderIndex is null; otherwise that value is what the QR view
            // receives.
            order.orderIndex?.let {
                OrderDetailQrView(
                    it,
                    size = 120.dp,
                    text = localRemote("order.qr.description")
                )
            }
        }
    }
}
