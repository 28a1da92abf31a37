/*
 * Renders a bordered card for the refund address the user has chosen, reading flags and lists from
 * OrderRefundState and reporting choices through the onTriggerEvent callback. The border switches
 * to the error color when the state flags the address as unavailable. The card expands only after
 * address availability has loaded and no dates came back. It then shows a warning, a refund method
 * dropdown fed from the state's refund methods, and the bottom info section. Dropdown picks are
 * matched to RefundMethodTypesEnum and sent back as events.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.selector.CustomRadioButton
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.orders.responsemodel.AddressMobileModel
import com.zenlelor.profile.orders.components.OrderRefundMethodSelectionDropdown
import com.zenlelor.profile.orders.model.RefundMethodTypesEnum
import com.zenlelor.theme.localColorsPalette

// Draws the selected refund address: its name and location and, when no dates are
// available for it, a notice with the refund method choice.
@Composable
fun OrderRefundSelectedAddressItem(
    viewState: OrderRefundState,
    onTriggerEvent: (OrderRefundEvent) -> Unit,
    address: AddressMobileModel
) {
    // The error color applies only when safeGetFalse on the availability-error flag returns true;
    // every other case keeps the soft gray border, so the card's outline is the only error signal
    // outside the expanded section.
    val borderColor =
        if (viewState.isSelectedAddressAvailableError.safeGetFalse()) localColorsPalette.current.errorDefault else localColorsPalette.current.softGray

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .border(1.dp, borderColor)
            .padding(horizontal = 19.dp, vertical = 22.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only the chosen address is drawn here, so the radio button is fixed as selected and
            // gets no click handler.
            CustomRadioButton(
                selected = true
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = address.addressName.orEmpty(),
                style = DefactoTypography.current.w700.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 14.sp,
                ),
                textAlign = TextAlign.Start
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // District and street text share the first line and county and city the second, e.g.
        // district "Merkez", text "Main St 5", county "Cankaya", city "Ankara" gives "Merkez Main
        // St 5" then "Cankaya / Ankara".
        Text(
            text = address.districtName + " " +
                    address.addressText + "\n" +
                    address.countyName + " / " +
                    address.cityName,
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 12.sp,
            ),
            textAlign = TextAlign.Start
        )

        // Both checks are needed: a null dates model alone is also the state before loading
        // finishes, and comparing with true treats a null loaded flag the same as false, keeping
        // the section hidden.
        if (viewState.availableDatesUiModel == null && viewState.isAvailableAddressLoaded == true) {
            Spacer(modifier = Modifier.height(16.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(com.zenlelor.features.common.R.drawable.ic_info_common),
                    contentDescription = "Icon",
                    modifier = Modifier.size(24.dp),
                    tint = localColorsPalette.current.errorDefault
                )

                Spacer(modifier = Modifier.width(8.dp))


                // The explicit color argument takes precedence over the color inside style, so
                // this notice is drawn in the error color.
                Text(
                    text = localRemote("return.inaddress.noavailabledates"),
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.ordersListColorBlack,
                        fontSize = 10.sp,
                    ),
                    color = localColorsPalette.current.errorDefault,
                    textAlign = TextAlign.Start
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = localRemote("return.inaddress.selectalternatives"),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 12.sp,
                ),
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The title shows the selected method's text, or the localized empty label until one
            // is picked. The item list becomes empty when orderRefundUiModel is null. Each pick is
            // matched against the enum by comparing its type with the item's value, and the first
            // match is used.
            OrderRefundMethodSelectionDropdown(
                title = viewState.selectedRefundMethod?.text ?: localRemote("returnmethod.empty"),
                onItemSelected = {
                    val selectedEnum = RefundMethodTypesEnum.entries.find { value -> value.type == it.value }

                    // An unknown method type only closes the dialog
                    when (selectedEnum) {
                        null -> onTriggerEvent(OrderRefundEvent.DismissDialog)
                        RefundMethodTypesEnum.BankTransfer -> {
                            // DismissDialog is sent before SelectRefundMethod, so the handler
                            // closes the dialog first and then receives the new method; the
                            // Product branch keeps the same order.
                            onTriggerEvent(OrderRefundEvent.DismissDialog)
                            onTriggerEvent(OrderRefundEvent.SelectRefundMethod(it))
                        }

                        RefundMethodTypesEnum.Product -> {
                            onTriggerEvent(OrderRefundEvent.DismissDialog)
                            onTriggerEvent(OrderRefundEvent.SelectRefundMethod(it))
                        }

                        // A Paycell pick sends no event, so the dialog stays open and the selected
                        // method is left unchanged.
                        RefundMethodTypesEnum.Paycell -> {}
                    }
                },
                endIcon = com.zenlelor.features.common.R.drawable.ic_chevron_down_common_24dp,
                items = viewState.orderRefundUiModel?.refundMethods.orEmpty()
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The bottom info section appears only inside this no-dates branch, below the
            // dropdown.
            OrderRefundAddressBottomInfoSection()
        }
    }
}
