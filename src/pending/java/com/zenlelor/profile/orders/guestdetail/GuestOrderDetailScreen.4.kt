/*
 * Renders one shipment of a guest order as a vertical block: a header with title, estimated
 * delivery date, statuses and cargo tracking, then a row per product, an options row, and an info
 * message with an icon. Every user action is passed up through onTriggerEvent as a
 * GuestOrderDetailEvent rather than handled here. Texts come from localRemote keys. The canRefund
 * and billing flags that feed the options row also decide whether extra space is drawn above it.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.components.OrderDetailShipmentHeaderRow
import com.zenlelor.profile.orders.model.ShipmentUiModel
import com.zenlelor.theme.localColorsPalette

@Composable
fun OrderDetailShipmentContent(
    onTriggerEvent: (GuestOrderDetailEvent) -> Unit,
    shipment: ShipmentUiModel,
    index: Int,
    isExpanded: Boolean,
    canRefund: Boolean,
    hasBilling: Boolean,
    productNote: String? = null,
    currency: String
) {
    Column(
        modifier = Modifier
            .background(localColorsPalette.current.ordersListTextInputBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OrderDetailShipmentHeaderRow(
            title = localRemote("order.detail.shipment.title").replace("@no", (index + 1).toString(), true)
                .replace("@count", shipment.products.size.toString(), true).fromHtmlToString().toString(),
            leftTitle = localRemote("estimateddeliverydate"),
            rightTitle = shipment.shipmentDeliveryDate ?: "",
            statusList = shipment.shipmentStatuses,
            cargoTrackingUrl = shipment.cargoTrackingUrl,
            isShipmentExpanded = isExpanded,
            isShipmentCancelled = shipment.productsAllCancelled
        ) {
            // Tapping tracking opens the web content screen with the shipment's cargoTrackingUrl.
            onTriggerEvent(GuestOrderDetailEvent.Navigate(NavSources.NavOrderWebContentScreen(shipment.cargoTrackingUrl)))
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Each product row gets the same productNote and currency.
        shipment.products.forEach { product ->
            OrderDetailShipmentProductContent(
                onTriggerEvent, product, productNote, currency
            )
        }
        // Nullable flags count only when exactly true. Refundability adds the 24dp gap only if
        // canRefund also holds.
        if (hasBilling || shipment.billingUrl != null || shipment.isShipmentCancellable == true || ((shipment.isShipmentRefundable == true) && canRefund)) {
            Spacer(modifier = Modifier.height(24.dp))
        }
        // Billing counts as present when hasBilling is set or the shipment carries its own
        // billingUrl.
        OrderDetailShipmentOptionsRow(onTriggerEvent, shipment, canRefund, hasBilling || shipment.billingUrl != null)

        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_info_common),
                contentDescription = "Icon",
                modifier = Modifier.size(16.dp),
                tint = localColorsPalette.current.ordersListColorBlack

            )
            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = localRemote("order.detail.shipment.message"),
                style = DefactoTypography.current.w400.copy(color = localColorsPalette.current.ordersListColorBlack, fontSize = 10.sp)
            )
        }
        // The closing 16dp spacer keeps the message apart from whatever follows this shipment.
        Spacer(modifier = Modifier.height(16.dp))

    }
}
