/*
 * Draws the bottom information blocks for two refund routes, returning in a store and returning by
 * mail, with all text read through localRemote keys. The store block is the only one that reports
 * anything to its caller, by passing an OrderRefundEvent to the onTriggerEvent callback it
 * receives. The mail block has no parameters and draws a fixed layout.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.selector.CustomRadioButton
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.components.OrderDetailShipmentIconWithLabel
import com.zenlelor.profile.orders.components.OrderInfoText
import com.zenlelor.theme.LocalColorsPalette

/**
 * Stacks three labelled icon rows with 16 dp gaps. The screen does not navigate by itself: it
 * sends NavigateNext with the nearby-stores target through onTriggerEvent, and the caller handles
 * it.
 */
@Composable
fun OrderRefundStoreBottomInfoSection(
    onTriggerEvent: (event: OrderRefundEvent) -> Unit,
    orderNo: String,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // Gets an empty click handler, so tapping this row sends no event.
        OrderDetailShipmentIconWithLabel(
            title = localRemote("return.instore.desc3"),
            onOrderDetailCtaClick = {}
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Only the nearby-stores row is clickable
        OrderDetailShipmentIconWithLabel(
            title = localRemote("return.instore.desc4"),
            isClickable = true,
            onOrderDetailCtaClick = {
                onTriggerEvent(
                    OrderRefundEvent.NavigateNext(
                        navigationId = NavSources.NavOrderNearbyStoresScreen
                    )
                )
            }
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Like the first row, its handler is empty, so this change-in-store note is display only.
        OrderDetailShipmentIconWithLabel(
            title = localRemote("change.in.store.desc"),
            onOrderDetailCtaClick = {}
        )

    }
}
/**
 * Shows the mail option as already chosen, with the refund-code note below it.
 */
@Composable
fun OrderRefundCargoBottomInfoSection() {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Always drawn selected, with no click handler passed, so it marks the mail route
            // rather than offering a choice.
            CustomRadioButton(
                selected = true,
                size = 16.dp
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = localRemote("return.inmail.optionTitle"),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.ordersListColorBlack,
                    fontSize = 14.sp,
                ),
                textAlign = TextAlign.Start
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Same weight and colour as the option title, but 12 sp instead of 14 sp, so the note
        // reads as secondary text.
        val refundStyle = DefactoTypography.current.w400.copy(
            color = LocalColorsPalette.current.ordersListColorBlack,
            fontSize = 12.sp,
        )
        // The icon colour matches the text colour, and the icon size (14 dp) sits near the 12 sp
        // text.
        OrderInfoText(
            descText = localRemote("return.by.refundcode"),
            textStyle = refundStyle,
            iconColor = LocalColorsPalette.current.ordersListColorBlack,
            iconSize = 14.dp
        )
    }
}
