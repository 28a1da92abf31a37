/*
 * Renders the pickup-point delivery card on the pre-checkout delivery screen from a
 * CheckoutDeliveryState and reports taps back as CheckoutDeliveryEvent values through
 * onTriggerEvent. It holds no state of its own, so every visual change comes from a new state
 * being passed in. The card shows the pickup option's estimated date and either a free badge or a
 * cargo price, or a prompt when no option exists. Only while pickup is the selected type does it
 * add a store row, which switches to an error colour after validation fails and offers navigation
 * to the store list once a store is chosen.
 */
package com.zenlelor.checkout.precheckout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.precheckout.CheckoutDeliveryEvent
import com.zenlelor.checkout.precheckout.CheckoutDeliveryState
import com.zenlelor.extensions.fraction
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * Content for the Click & Collect (Pickup Point) delivery option.
 * Displays a warehouse selector and the selected store name.
 */
@Composable
fun CheckoutPickupPointContent(
    state: CheckoutDeliveryState,
    onTriggerEvent: (CheckoutDeliveryEvent) -> Unit,
) {
    // Drives both the border colour and whether the store row is drawn at all, so deselecting
    // pickup hides the store row.
    val isPickup = state.selectedDeliveryType == DeliveryTypeEnum.PickupPoint
    // Read once and reused for the error check and for enabling the arrow's click handler.
    val hasPickupPoint = state.selectedPickupPoint != null
    // A null option selects the prompt branch below instead of the date and price row.
    val pickupOption = state.pickupDeliveryOption

    // Modifier order matters: the first padding sits outside the border, so the 24dp bottom gap is
    // not clickable. The inner 10dp padding sits inside the border and click area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 24.dp)
            .border(
                width = 1.dp,
                color = if (isPickup)
                    localColorsPalette.current.blackDefault
                else
                    localColorsPalette.current.productDetailCampaignBorder
            )
            .clickable {
                // The whole card sends this event on every tap, even when pickup is already
                // selected.
                onTriggerEvent(CheckoutDeliveryEvent.OnDeliveryTypeChange(DeliveryTypeEnum.PickupPoint))
            }
            .padding(10.dp)
    ) {
        // Title
        Text(
            text = localRemote("pickupPoint.title"),
            style = DefactoTypography.current.w500.copy(
                fontSize = 12.sp
            )
        )

        Spacer(modifier = Modifier.height(12.dp))

        // When an option exists, both branches end with the same 12dp spacer, so the store row
        // sits at the same distance below either one.
        if (pickupOption != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Delivery date message
                Text(
                    text = localRemote("basket.product.estimated.delivery") + " ",
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.pdpVideoButton,
                        fontSize = 10.sp
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // When the option has no date, the label is still shown with only its trailing
                // space after it.
                pickupOption.estimatedDeliveryDate?.let { deliveryDate ->
                    Text(
                        text = deliveryDate,
                        style = DefactoTypography.current.w300.copy(
                            color = localColorsPalette.current.pdpVideoButton,
                            fontSize = 10.sp
                        )
                    )
                }
                // The weighted spacer takes the leftover width and pushes the price or badge to
                // the right edge. The fixed 5dp spacer keeps a gap when the texts leave no room.
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.width(5.dp))

                // Cargo price or free badge
                if (pickupOption.isCargoFree) {
                    // The free label is drawn as a filled badge, with the background applied
                    // before the padding so the padding is tinted too.
                    Text(
                        text = localRemote("clickandcollect.free"),
                        modifier = Modifier
                            .background(localColorsPalette.current.blackDefault)
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        style = DefactoTypography.current.w600.copy(
                            color = localColorsPalette.current.white,
                            fontSize = 9.sp
                        )
                    )
                } else {
                    // A null price text is turned into an empty string before fraction(0) formats
                    // it, so no null reaches the extension.
                    Text(
                        text = pickupOption.cargoPriceText.orEmpty().fraction(0),
                        style = DefactoTypography.current.w600.copy(
                            color = localColorsPalette.current.pdpVideoButton,
                            fontSize = 9.sp
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))
        } else {
            // Shown when the state carries no pickup option, in place of the date and price row.
            Text(
                text = localRemote("select.delivery.point.see.shipping.options"),
                style = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.pdpVideoButton,
                    fontSize = 10.sp
                )
            )

            Spacer(modifier = Modifier.height(12.dp))
        }

        // The error needs both conditions. For example, showValidationError true with
        // selectedPickupPoint null turns the prompt red, while a chosen store keeps black text
        // even if the flag is still set.
        if (isPickup) {
            // Validation error state
            val showError = state.showValidationError && !hasPickupPoint

            // SpaceBetween places the store text at the left edge and the arrow at the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Store name text (or prompt)
                Text(
                    text = state.selectedPickupPoint?.storeName
                        ?: localRemote("pickupPoint.warehouses.change"),
                    style = DefactoTypography.current.w300.copy(
                        color = if (showError) {
                            localColorsPalette.current.errorDefault
                        } else {
                            localColorsPalette.current.blackDefault
                        },
                        fontSize = 10.sp
                    )
                )

                // Arrow icon (navigates to store list once a pickup point is selected)
                Image(
                    painter = painterResource(id = R.drawable.arrow_right),
                    contentDescription = "edit",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically)
                        .then(if (hasPickupPoint) {
                            // The arrow has no click handler until a store exists, and indication
                            // null removes the ripple. Before that, a tap on it reaches the card's
                            // own handler and sends the delivery-type event instead.
                            Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // This event fires only when a store is already chosen.
                                onTriggerEvent(CheckoutDeliveryEvent.NavigateToSelectPickupPoint)
                            }
                        } else Modifier)
                )
            }
        }
    }
}
