/*
 * Draws the home-delivery choice in checkout: a header row with a radio button, label, delivery
 * estimate and cargo price, then the address picker that expands under it. The composable keeps no
 * state of its own. It reads everything from CheckoutState and the selected flag, and every user
 * action goes out through onTriggerEvent as a CheckoutEvent, so the caller must feed the updated
 * state back in. When the option is selected, the estimate appears and the address section
 * animates open.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.extensions.fraction
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun DeliveryOptionAddress(
    state: CheckoutState,
    selected: Boolean,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    // One style is shared by all three delivery-estimate texts so they look the same whichever
    // branch is chosen.
    val textStyle =
        DefactoTypography.current.w300.copy(
            color = LocalColorsPalette.current.pdpVideoButton,
            fontSize = 10.sp
        )

    // This single lambda is used by the outer row, inner row, radio button and label. A tap
    // anywhere on the header sends the same OnDeliveryTypeChange(Address) event, and the radio
    // only looks checked once the caller passes selected back as true.
    val onAddressClick: () -> Unit = { onTriggerEvent(CheckoutEvent.OnDeliveryTypeChange(DeliveryTypeEnum.Address)) }


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 0.dp, vertical = 4.dp
            )
    ) {
        // Address radio button with "Delivery" text
        Row(
            modifier = Modifier
                .fillMaxWidth().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onAddressClick
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The weighted inner row takes all width left after the estimate and price group. A
            // long label is then ellipsized rather than pushing the price off screen.
            Row(modifier = Modifier
                .weight(1f)
                .safeClickable(onClick = onAddressClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                CustomRadioButtonM3(modifier = Modifier.size(18.dp), selected = selected, onClick = onAddressClick, size = 18.dp, strokeWidth = 1.dp, dotSize = 15.dp)
                Spacer(modifier = Modifier.padding(6.dp))
                Text(
                    text = localRemote("delivery"),
                    modifier = Modifier
                        .weight(1f)
                        .safeClickable(onClick = onAddressClick),
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.pdpVideoButton,
                        fontSize = 12.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            Spacer(modifier = Modifier.width(10.dp))

            // This group is unweighted, so it keeps the width of its content at the end of the
            // header.
            Row(modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (selected) {
                    // The estimate and its dot appear only when the option is selected and
                    // estimatedDelivery is non-null. Even the İstanbul branch, which does not
                    // print estimatedDelivery, needs it to be non-null.
                    state.estimatedDelivery?.let {

                        // The explicit comparison with false sends a null isTurkey to the city
                        // check, not to this branch. For example, isTurkey null with city
                        // "İstanbul" shows the local-address text, while isTurkey false always
                        // shows the raw estimate.
                        if (state.isTurkey == false) {
                            Text(
                                text = state.estimatedDelivery ?: "",
                                style = textStyle
                            )
                        } else if (state.checkoutAddress.selectedAddress?.cityName == "İstanbul") {
                            Text(
                                text = localRemote("estimated.delivery.time.for.local.address"),
                                style = textStyle
                            )
                        } else {
                            Text(
                                text = state.estimatedDelivery ?: "",
                                style = textStyle
                            )
                        }

                        Spacer(modifier = Modifier.width(5.dp))

                        Image(
                            painter = painterResource(R.drawable.ic_checkout_ellipse),
                            contentDescription = "info",
                            modifier = Modifier.size(4.dp)
                        )

                    }
                }

                // The price slot is drawn only when deliveryAddressCargoPrice is non-null, whether
                // or not the option is selected.
                state.deliveryAddressCargoPrice?.let {
                    Spacer(modifier = Modifier.width(5.dp))

                    // When addressCargoPriceStatus passes safeGetFalse, a black badge with the
                    // localized free-cargo text replaces the amount.
                    if(state.checkoutAddress.addressCargoPriceStatus.safeGetFalse()) {
                        Text(
                            text = localRemote("clickandcollect.free"),
                            modifier = Modifier
                                .background(LocalColorsPalette.current.blackDefault)
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            style = DefactoTypography.current.w600.copy(
                                color = LocalColorsPalette.current.white,
                                fontSize = 9.sp
                            )
                        )
                    }else {
                        // Otherwise the cargo price is formatted with getPriceWithCurrency and
                        // then passed through fraction(0).
                        Text(
                            text = state.deliveryAddressCargoPrice.getPriceWithCurrency().fraction(0),
                            style = DefactoTypography.current.w600.copy(
                                color = LocalColorsPalette.current.pdpVideoButton,
                                fontSize = 9.sp
                            )
                        )
                    }
                }
            }
        }

        // The address picker stays composed inside AnimatedVisibility, which expands and collapses
        // it as selected changes. A null address list is passed as an empty list.
        AnimatedVisibility(visible = selected) {
            // Arguments are positional, so their order must match DeliveryAddressRow's parameter
            // list. If the two address callbacks or the two flags were swapped, the code would
            // still compile but the wiring would be wrong.
            DeliveryAddressRow(
                state.checkoutAddress.addressList ?: emptyList(),
                state.checkoutAddress.selectedAddress,
                state.checkoutAddress.selectedBillAddress,
                state.isAzerbaijan.safeGetFalse(),
                state.isTurkey.safeGetTrue(),
                { onTriggerEvent(CheckoutEvent.OnSelectedAddressChange(it)) },
                { onTriggerEvent(CheckoutEvent.OnSelectedBillAddressChange(it)) },
                {
                    // Each tap on add-address builds a new form screen, marks it full screen and
                    // then sends NavigateNext.
                    val screen = NavSources.NavAddressFormScreen()
                    screen.isFullScreen(true)
                    onTriggerEvent(CheckoutEvent.NavigateNext(screen))
                },
                state.checkoutAddress.isBillAddressChecked.safeGetTrue(),
                { onTriggerEvent(CheckoutEvent.OnBillAddressCheckedChange) }
            )
        }

        // The divider separates this option from the ones after it. It is drawn only when
        // click-and-collect or pickup-point is explicitly true, and null counts as disabled.
        if (state.clickAndCollectEnabled == true || state.isPickupPointEnabled == true) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                thickness = 1.dp,
                color = Color(0xFFEFEEEE)
            )
        }
    }
}
