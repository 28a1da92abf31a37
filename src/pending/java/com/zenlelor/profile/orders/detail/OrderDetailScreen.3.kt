/*
 * Renders the order-detail address area as a padded column: a localized shipment heading, then a
 * shipping block and a billing block. Both blocks receive the same phone label, update-button
 * text, update flag and cancelability, and differ only in title, address and event tag. The
 * composable keeps no state; user actions leave only through onTriggerEvent as an UpdateAddress
 * event.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.model.AddressUiModel
import com.zenlelor.profile.orders.model.OrderAddressTypeEnum
import com.zenlelor.theme.localColorsPalette

// Lays out the shipping and billing address blocks, with their titles and update actions.
@Composable
fun OrderDetailAddressesSection(
    onTriggerEvent: (OrderDetailEvent) -> Unit,
    shippingAddress: AddressUiModel?,
    billingAddress: AddressUiModel?,
    isUpdateEnabled: Boolean?,
    isOrderCancelable: Boolean,
) {
    // Only horizontal padding is set here; vertical gaps come from the fixed 24dp spacers between
    // children.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        // The heading text, colour and typography are all read from composition locals at
        // composition time.
        Text(
            text = localRemote("shipment.info"),
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Arguments are positional, so their order must match OrderDetailAddressColumn's parameter
        // order.
        OrderDetailAddressColumn(
            localRemote("shipping.address"),
            localRemote("phone.number"),
            isUpdateEnabled,
            localRemote("order.update.address.update.text"),
            {
                // The SHIPPING tag is what lets the event handler tell which block's update action
                // was tapped.
                onTriggerEvent(OrderDetailEvent.UpdateAddress(OrderAddressTypeEnum.SHIPPING))
            },
            shippingAddress,
            isOrderCancelable,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // A null billingAddress or isUpdateEnabled is passed through unchanged, and the column
        // decides how to show it.
        OrderDetailAddressColumn(
            localRemote("billing.address"),
            localRemote("phone.number"),
            isUpdateEnabled,
            localRemote("order.update.address.update.text"),
            {
                // This block sends the same event as the shipping block, tagged BILLING instead.
                onTriggerEvent(OrderDetailEvent.UpdateAddress(OrderAddressTypeEnum.BILLING))
            },
            billingAddress,
            isOrderCancelable,
        )
    }
}
