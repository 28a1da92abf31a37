/*
 * Renders one purchased product as a lazy-list row, fetched by index from the shared item list.
 * The order's final product also gets an e-ticket link. Product actions and taps on that link are
 * reported through onTriggerEvent.
 */
package com.zenlelor.profile.orders.offlinedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.features.common.R
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.orders.responsemodel.OfflineOrderDetailData
import com.zenlelor.network.orders.responsemodel.SaleProductItem
import com.zenlelor.profile.orders.components.OrderDetailShipmentIconWithLabel
import com.zenlelor.theme.localColorsPalette

class ProductRowItemContent(
    private val items: List<Any>,
    private val order: OfflineOrderDetailData,
    private val onTriggerEvent: (OfflineOrderDetailEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the entry at this index is not a SaleProductItem.
        val item = items[index] as SaleProductItem
        // Last means the index equals the product list's final position: with 3 products only
        // index 2 qualifies, and a null list gives -1, which no index matches.
        val isLast = index == (order.saleProductItemList?.size ?: 0) - 1

        val colorsPalette = localColorsPalette.current

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = colorsPalette.ordersListTextInputBackground)
                .padding(vertical = 12.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Missing region settings leave the currency label blank.
            val currency = ContentManager.regionsSettingModel?.currencyDisplayName.orEmpty()

            OfflineOrderDetailProductRow(onTriggerEvent, item, currency, isLast)

            // Only the last product gets the e-ticket label, and tapping it asks the screen to
            // open its bottom sheet.
            if (isLast) {
                OrderDetailShipmentIconWithLabel(
                    modifier = Modifier.padding(16.dp),
                    iconRes = R.drawable.ic_order_detail_invoice,
                    label = localRemote("offline.order.bill.ETicket"),
                    fontSize = 11.sp,
                ) { onTriggerEvent(OfflineOrderDetailEvent.ShowBottomSheet) }
            }
        }
    }
}
