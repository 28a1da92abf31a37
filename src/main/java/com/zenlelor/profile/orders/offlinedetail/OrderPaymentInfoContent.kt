/*
 * Wraps the order's payment-info composable as lazy-list item content, so the list can hold it as
 * a plain function value.
 */
package com.zenlelor.profile.orders.offlinedetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlelor.network.orders.responsemodel.OfflineOrderDetailData

class OrderPaymentInfoContent(
    private val order: OfflineOrderDetailData
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        OfflineOrderDetailPaymentInfo(order)
    }
}
