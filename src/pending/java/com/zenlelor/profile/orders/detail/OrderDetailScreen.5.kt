/*
 * Renders a single shipment card inside the order detail screen by stacking a header, one row per
 * product, an options row and a fixed info message on a shared background. Every user action is
 * handed upward as an OrderDetailEvent through onTriggerEvent, so the caller owns navigation and
 * state. The cancellation policy flag, together with the shipment's billing, cancel and refund
 * fields, decides whether the gap above the options row appears and whether the invoice option is
 * shown.
 */
package com.zenlelor.profile.orders.detail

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
import androidx.compose.ui.draw.rotate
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

// Builds one shipment's header, its product rows, the options row and the info message.
@Composable
fun OrderDetailShipmentContent(
    onTriggerEvent: (OrderDetailEvent) -> Unit,
    shipment: ShipmentUiModel,
    index: Int,
    itemsAreCancellable: Boolean,
    itemsAreRefundable: Boolean,
    cancelPolicyIsActive: Boolean,
    playCardLeftText: String? = null,
    playCardRightText: String? = null,
    playCardAppIcon: String? = null,
) {
    // The background colour is read from the composition-local palette, so it follows whichever
    // palette is provided higher in the tree.
    Column(
        modifier = Modifier.background(localColorsPalette.current.ordersListTextInputBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The title template gets "@no" replaced by the one-based position (index 0 shows 1) and
        // "@count" replaced by the grouped product count, both ignoring case, before the HTML is
        // reduced to plain text. A null delivery date is passed as an empty string. Tapping track
        // opens the cargo tracking url in a web content screen with the bottom bar hidden.
        OrderDetailShipmentHeaderRow(
            shipmentNumberText = fromHtmlToString(
                localRemote("order.detail.shipment.title")
                    .replace("@no", (index + 1).toString(), true)
                    .replace("@count", shipment.productSizeGroupedByOrderItemId.toString(), true)
            ).toString(),
            estimateDeliveryText = localRemote("estimateddeliverydate"),
            shipmentDeliveryDate = shipment.shipmentDeliveryDate ?: "",
            shipmentStatus = shipment.shipmentStatuses,
            trackOrderAction = shipment.cargoTrackingUrl,
            itemsAreCancellable = itemsAreCancellable,
            isCancelled = shipment.productsAllCancelled,
            onTrackOrderClick = {
                onTriggerEvent(
                    OrderDetailEvent.Navigate(
                        NavSources.NavOrderWebContentScreen(
                            url = shipment.cargoTrackingUrl
                        ),
                        isBottomNavigationBarVisible = false
                    )
                )
            }
        )

        // A 1 dp gap separates the header from the first product row.
        Spacer(
            modifier = Modifier.height(1.dp)
        )

        // Products render in list order, and an empty list renders no rows. The play card texts
        // and icon are passed unchanged to every row.
        shipment.products.forEach { shipmentProduct ->
            OrderDetailShipmentProductContent(
                onTriggerEvent,
                product = shipmentProduct,
                playCardLeftText,
                playCardRightText,
                playCardAppIcon
            )
        }

        // With the cancel policy active the 24 dp gap is always kept, matching the invoice option
        // being forced on below.
        if (cancelPolicyIsActive) {
            Spacer(modifier = Modifier.height(24.dp))
        } else {
            // Without the policy, the gap is dropped only when there is no billing url, the
            // shipment is not cancellable (false or null) and no refund is offered. A refund needs
            // the shipment flag to be true and itemsAreRefundable to be true. For example, a null
            // url, a null cancellable flag, and a refundable shipment with itemsAreRefundable
            // false give no gap.
            if (shipment.billingUrl.isNullOrEmpty() && shipment.isShipmentCancellable != true &&
                !(shipment.isShipmentRefundable == true && itemsAreRefundable)
            ) {
                // hide gap
            } else {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        // showInvoice is true when the policy is active or the billing url is non-empty, so a null
        // or empty url hides the invoice only when the policy is off.
        OrderDetailShipmentOptionsRow(
            onTriggerEvent,
            shipment,
            itemsAreRefundable = itemsAreRefundable,
            showInvoice = cancelPolicyIsActive || shipment.billingUrl.isNullOrEmpty().not()
        )

        // One 16 dp value sets the gap above the message row, the row's horizontal padding and the
        // closing gap.
        val paddingSVDPAmount = 16
        Spacer(modifier = Modifier.height(paddingSVDPAmount.dp))
        Row(
            modifier = Modifier.padding(horizontal = paddingSVDPAmount.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 12 dp info icon is turned 180 degrees and tinted with the same black as the
            // message text.
            Icon(
                painter = painterResource(id = R.drawable.ic_info_common),
                contentDescription = "Icon",
                modifier = Modifier
                    .size(12.dp)
                    .rotate(180f),
                tint = localColorsPalette.current.ordersListColorBlack
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = localRemote("order.detail.shipment.message"),

                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 10.sp
                )
            )
        }

        // A matching 16 dp gap closes the card below the message.
        Spacer(
            modifier = Modifier.height(paddingSVDPAmount.dp)
        )

    }
}
