/*
 * Draws the click-and-collect delivery choice: a radio row with a label and a price or free badge,
 * and, when selected, the store pickup details below it. Every tap target on the row sends the
 * same store delivery-type event upward, and the parent decides selection through isSelected.
 * While selected, the expanded part asks for a location-permission check and passes city and
 * district taps to DeliveryTakeFromStoreRow. Those taps are turned into checkout events only when
 * the address state allows it.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.DeliveryModalTypeEnum
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun DeliveryOptionStore(
    state: CheckoutState,
    isSelected: Boolean,
    onTriggerEvent: (CheckoutEvent) -> Unit,
) {
    // Remembered so the same source survives recomposition; paired with a null indication below,
    // the whole column reacts to taps without a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // One shared lambda for the column, inner row, radio button and label, so every tap area sends
    // the identical Store event.
    val onClick = {
        onTriggerEvent(
            CheckoutEvent.OnDeliveryTypeChange(DeliveryTypeEnum.Store),
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // The column's clickable also covers the expanded pickup area, so a tap there that
                // no child consumes selects store delivery too.
                onClick()
            }
            .padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.safeClickable {
                    onClick()
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The check callback goes through the same onClick, so the radio never toggles
                // itself; the parent's isSelected drives its state.
                CustomRadioButtonM3(
                    selected = isSelected,
                    modifier = Modifier.size(18.dp),
                    onClick = {
                        onClick()
                    },
                    18.dp,
                    1.dp,
                    15.dp,
                )
                Spacer(modifier = Modifier.padding(6.dp))
                Text(
                    text = localRemote(key = "clickandcollect"),
                    modifier = Modifier.safeClickable {
                        onClick()
                    },
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.pdpVideoButton,
                        fontSize = 12.sp,
                    ),
                )
            }
            // The price area appears only when a store cargo price exists; the branch below reads
            // it again from state instead of through the lambda parameter.
            state.deliveryStoreCargoPrice?.let {
                Spacer(modifier = Modifier.width(5.dp))
                // The free badge takes priority over the amount whenever the address's store cargo
                // price status passes safeGetFalse.
                if (state.checkoutAddress.storeCargoPriceStatus.safeGetFalse()) {
                    Text(
                        localRemote(key = "clickandcollect.free"),
                        modifier = Modifier
                            .background(localColorsPalette.current.blackDefault)
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        style = DefactoTypography.current.w600.copy(
                            color = localColorsPalette.current.white,
                            fontSize = 9.sp,
                        ),
                    )
                } else {
                    // Otherwise the stored price is shown, formatted with its currency.
                    Text(
                        state.deliveryStoreCargoPrice.getPriceWithCurrency(),
                        style = DefactoTypography.current.w600.copy(
                            color = localColorsPalette.current.pdpVideoButton,
                            fontSize = 9.sp,
                        ),
                    )
                }
            }
        }
        // The details compose only while selected, but they stay composed during the exit
        // animation.
        AnimatedVisibility(visible = isSelected) {
            // Keyed on isSelected, so the effect restarts when selection flips. The guard stops
            // the restart on deselection (isSelected false while animating out) from sending
            // another permission check.
            LaunchedEffect(isSelected) {
                if (isSelected) onTriggerEvent(CheckoutEvent.OnCheckLocationPermission)
            }
            val isLoggedIn = state.isLoggedIn
            val selectedCity = state.checkoutAddress.selectedCity
            val selectedDistrict = state.checkoutAddress.selectedDistrict
            // A missing store list becomes an empty one, so the row always receives a non-null
            // list.
            val inStockStores = state.checkoutAddress.inStockStores.orEmpty()

            DeliveryTakeFromStoreRow(
                state = state,
                isLoggedIn = isLoggedIn,
                city = selectedCity,
                district = selectedDistrict,
                storeData = inStockStores,
                onTriggerEvent = onTriggerEvent,
                onCitiesClicked = {
                    if (!state.checkoutAddress.userName.isNullOrBlank() && !state.checkoutAddress.userLastName.isNullOrBlank() && !state.checkoutAddress.userPhoneNumber.isNullOrBlank()) {
                        onTriggerEvent(CheckoutEvent.SetModalType(DeliveryModalTypeEnum.CITY))
                    } else {
                        onTriggerEvent(CheckoutEvent.OnSelectedCityChange(null))
                    }
                },
                onDistrictClicked = {
                    if (state.checkoutAddress.selectedCity != null) {
                        onTriggerEvent(CheckoutEvent.SetModalType(DeliveryModalTypeEnum.DISTRICT))
                    }
                },
            )
        }
    }
}
