/*
 * Renders an order's detail screen in Compose: a back-navigating header bar and, once the state
 * holds an order, a lazy list of header, summary, one entry per shipment, an optional gift-package
 * row, actions, footer and bottom actions. All input leaves through the single onTriggerEvent
 * callback as OrderDetailEvent values. Everything shown is read from OrderDetailState, and the
 * only local state is the list scroll position. GiftPackageSection is the tappable row that sends
 * ShowGiftPackage.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun OrderDetailContent(
    viewState: OrderDetailState,
    onTriggerEvent: (OrderDetailEvent) -> Unit
) {
    // Held outside the LazyColumn so the effect below can scroll it.
    val lazyListState = rememberLazyListState()

    // Jump back to the top when a new order detail request is enabled
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition, using the flag's
        // value at that moment; a null flag counts as not enabled.
        if (viewState.isOrderDetailRequestEnabled == true) {
            lazyListState.scrollToItem(0)
        }
    }

    Column(
        modifier = Modifier.baseScreen(isFullScreen = viewState.isFullScreen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Remembered against onTriggerEvent so the header gets the same lambda instance on every
        // recomposition until the callback itself changes.
        val onBack = remember(onTriggerEvent) {
            { onTriggerEvent(OrderDetailEvent.OnBackPress) }
        }
        NavHeaderBar(
            modifier = Modifier.padding(vertical = 4.dp),
            onBack = onBack,
            title = localRemote("order.detail")
        )

        // While orderDetail is null, only the header bar is drawn.
        viewState.orderDetail?.let { orderDetail ->
            LazyColumn(state = lazyListState) {
                item { OrderDetailHeader(orderDetail, viewState) }
                item { OrderDetailSummary(orderDetail) }

                val shipments = orderDetail.shipmentList
                // Each shipment receives its position and the whole list alongside its own data,
                // plus the full state and callback.
                itemsIndexed(shipments) { shipmentIndex, shipment ->
                    ShipmentItem(
                        shipment = shipment,
                        shipmentIndex = shipmentIndex,
                        shipmentList = shipments,
                        viewState = viewState,
                        orderDetail = orderDetail,
                        onTriggerEvent = onTriggerEvent,
                    )
                }

                val giftPackageMedia = orderDetail.giftPackageMedia
                // The media value only decides whether the divider and gift row appear; it is not
                // passed to GiftPackageSection.
                if (giftPackageMedia != null) {
                    item { Section(showDivider = true) }

                    item { GiftPackageSection(onTriggerEvent = onTriggerEvent) }
                }

                item {
                    OrderDetailActions(
                        onTriggerEvent = onTriggerEvent,
                        orderDetail = orderDetail,
                        viewState = viewState,
                    )
                }

                // Uses Section's defaults, unlike the divider call above, to separate the actions
                // from the footer.
                item { Section() }
                item { OrderDetailFooter(orderDetail) }
                item { OrderDetailBottomActions(onTriggerEvent, orderDetail) }
            }
        }
    }
}

@Composable
fun GiftPackageSection(
    onTriggerEvent: (OrderDetailEvent) -> Unit
) {
    val current = localColorsPalette.current
    // Same remember pattern as onBack, keyed on the callback.
    val onShowGiftPackage = remember(onTriggerEvent) {
        { onTriggerEvent(OrderDetailEvent.ShowGiftPackage) }
    }

    // Background and click handling are applied before padding, so the tint and the tappable area
    // cover the padded bounds of the whole row.
    Row(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(current.ordersListTextInputBackground)
            .safeClickable(onClick = onShowGiftPackage)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(R.drawable.ic_order_detail_gift_package),
            contentDescription = "Icon",
            modifier = Modifier.size(20.dp),
            tint = current.ordersListColorBlack
        )
        Spacer(Modifier.width(8.dp))
        // The localized string is converted from HTML to plain text before display, so markup in
        // it does not appear as raw tags.
        Text(
            text = localRemote("orderDetail.gift.package.description").fromHtmlToString(),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = DefactoTypography.current.w300.copy(color = current.ordersListColorBlack, fontSize = 10.sp)
        )
    }
}
