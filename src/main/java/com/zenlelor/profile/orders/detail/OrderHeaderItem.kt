/*
 * Renders the header row of the order detail list: status, product count, order number, creation
 * date, total and currency come from the order, while progress comes from the screen state.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.extensions.safeGet
import com.zenlelor.profile.orders.components.OrdersHeaderRow
import com.zenlelor.profile.orders.model.OrderDetailUiModel
import com.zenlelor.util.toDayMonthYear

internal class OrderHeaderItem(
    private val order: OrderDetailUiModel,
    private val viewState: OrderDetailState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // Null status, date and currency become empty strings, and the date is formatted only
            // when it is present.
            OrdersHeaderRow(
                orderStatus = order.statusDescription.orEmpty(),
                progress = viewState.orderProgressFromOrderList,
                productCount = order.productCount.safeGet(),
                orderNo = order.orderNo.safeGet().toString(),
                orderDate = order.orderCreateDate?.toDayMonthYear().orEmpty(),
                orderTotalPrice = order.orderTotalPrice.safeGet(),
                orderCurrency = order.currency.orEmpty()
            )
        }
    }
}
