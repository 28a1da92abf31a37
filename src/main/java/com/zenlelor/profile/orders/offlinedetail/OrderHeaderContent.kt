/*
 * Renders the order's header row as a lazy-list item. It turns nullable order fields into display
 * values: dates go through toDayMonthYear, and missing text fields are shown blank.
 */
package com.zenlelor.profile.orders.offlinedetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlelor.extensions.safeGet
import com.zenlelor.network.orders.responsemodel.OfflineOrderDetailData
import com.zenlelor.profile.orders.components.OfflineOrdersHeaderRow
import com.zenlelor.util.toDayMonthYear

class OrderHeaderContent(
    private val order: OfflineOrderDetailData
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val quantity = order.orderTotalQuantity.safeGet()
        // A null sale date skips formatting and gives blank text.
        val saleDate = order.saleDateTime?.toDayMonthYear().orEmpty()
        val saleTotal = order.saleTotalAmount.safeGet().toString()
        val refundDeadline = order.refundDeadline?.toDayMonthYear().orEmpty()
        val storeName = order.storeName.orEmpty()
        val storeAddress = order.storeAddress.orEmpty()

        // Arguments are positional, with the refund deadline before the sale date, so reordering
        // them would swap what each slot shows.
        OfflineOrdersHeaderRow(quantity, refundDeadline, saleDate, saleTotal, storeName, storeAddress)
    }
}
