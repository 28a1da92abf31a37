/*
 * Renders the summary header at the top of a guest order's detail list as a lazy-list item. It
 * passes the order's product count, code, total and currency through safeGet and formats the
 * creation date as day, month, year, hour and minute.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.extensions.safeGet
import com.zenlelor.profile.orders.components.GuestOrdersHeaderRow
import com.zenlelor.profile.orders.model.OrderDetailUiModel
import com.zenlelor.util.toDayMonthYearHourMinute

class OrderDetailHeaderItem(private val order: OrderDetailUiModel) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        GuestOrdersHeaderRow(
            productCount = safeGet(order.productCount),
            orderNo = safeGet(order.id),
            orderDate = order.orderCreateDate?.let { it.toDayMonthYearHourMinute() }.orEmpty(),
            orderTotalPrice = safeGet(order.orderTotalPrice),
            orderCurrency = safeGet(order.currency)
        )
    }
}
