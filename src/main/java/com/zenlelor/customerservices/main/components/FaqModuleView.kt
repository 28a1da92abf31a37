/*
 * Lays out the FAQ section as three titled groups: store delivery, order tracking and refunds.
 * Each group takes its items from the same CustomerServiceViewState, and each header text is
 * looked up through localRemote by key.
 */
package com.zenlelor.customerservices.main.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.customerservices.main.CustomerServiceViewState
import com.zenlelor.localStorage.localRemote

@Composable
internal fun FaqModuleView(
    viewState : CustomerServiceViewState
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier.padding(vertical = 16.dp)
    ) {
        TitleText(localRemote("store.header"))
        DeliverFromStoreGridItems(viewState)
        // This 16dp spacer adds to the Column's 12dp spacedBy gap. So one group's items and the
        // next title are 12 + 16 + 12 = 40dp apart, while a title sits 12dp above its own items.
        Spacer(Modifier.height(16.dp))
        TitleText(localRemote("order.header"))
        OrderTrackingGridItems(viewState)
        Spacer(Modifier.height(16.dp))
        TitleText(localRemote("refund.header"))
        RefundGridItems(viewState)
    }
}

@Composable
fun DeliverFromStoreGridItems(
    viewState : CustomerServiceViewState
) {
    // Passes the delivery-from-store list straight to ImageTextGridView, with no filtering or
    // mapping here.
    ImageTextGridView(viewState.deliveryFromStoreGridItems)
}
