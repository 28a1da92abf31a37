/*
 * Draws the address-delivery card of the pre-checkout delivery step from a CheckoutDeliveryState
 * and reports taps back through onTriggerEvent. When the state has no selected address it shows an
 * add-address prompt, tinted as an error when validation failed. Otherwise it shows the estimated
 * delivery, the cargo price or a free badge, and, only while Address delivery is the selected
 * type, the full address with an arrow that opens the address-selection screen. The composable
 * keeps no state of its own and only emits events, so it always mirrors the state passed in. A
 * private preview renders the address-selected case.
 */
package com.zenlelor.checkout.precheckout.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.getFullAddress
import com.zenlelor.checkout.precheckout.CheckoutDeliveryEvent
import com.zenlelor.checkout.precheckout.CheckoutDeliveryState
import com.zenlelor.extensions.fraction
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Composable
fun CheckoutAddressContent(
    state: CheckoutDeliveryState,
    onTriggerEvent: (CheckoutDeliveryEvent) -> Unit
) {
    // Drives the card border colour in both layouts, and in the address layout it also gates the
    // date fallback and the whole address-details section.
    val isAddressType = state.selectedDeliveryType == DeliveryTypeEnum.Address
    // Built once so both layouts draw the date with the same 10sp light style.
    val estimatedDeliveryStyle = DefactoTypography.current.w300.copy(
        color = LocalColorsPalette.current.pdpVideoButton,
        fontSize = 10.sp
    )

    val selectedAddress = state.checkoutAddress.selectedAddress
    val deliveryOption = state.addressDeliveryOption

    // Chooses between the two layouts: no selected address shows the add-address prompt, and any
    // selected address shows the address card.
    if (selectedAddress == null) {
        // Check if there's a validation error
        val hasError = state.showValidationError && state.selectedDeliveryType == DeliveryTypeEnum.Address
        val addAddressColor = if (hasError) {
            LocalColorsPalette.current.errorDefault
        } else {
            LocalColorsPalette.current.blackDefault
        }

        // AdresiniZi Ekleyin Layout
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, bottom = 24.dp)
                .border(
                    width = 1.dp,
                    color = if (isAddressType) LocalColorsPalette.current.blackDefault else LocalColorsPalette.current.productDetailCampaignBorder
                )
                .clickable {
                    // Tapping anywhere in the box only switches the delivery type to Address; it
                    // does not open an address form, so adding an address depends on how the
                    // caller reacts to the type change.
                    onTriggerEvent(
                        CheckoutDeliveryEvent.OnDeliveryTypeChange(
                            DeliveryTypeEnum.Address
                        )
                    )
                }
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header text comes from the "delivery" key, as in the other layout.
            Text(
                localRemote("delivery"),
                style = DefactoTypography.current.w500.copy(fontSize = 12.sp)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Show estimated delivery if available
            if (deliveryOption != null) {
                // The whole estimated-delivery and price row is skipped when no delivery option is
                // present, leaving only the header and the add-address row.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        modifier = Modifier,
                        text = localRemote("basket.product.estimated.delivery") + " ",
                        style = DefactoTypography.current.w400.copy(
                            color = LocalColorsPalette.current.pdpVideoButton,
                            fontSize = 10.sp
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    // When the option exists but has no date, the label still renders with nothing
                    // after it.
                    val estimatedDeliveryDate = deliveryOption.estimatedDeliveryDate
                    if (estimatedDeliveryDate != null) {
                        Text(
                            modifier = Modifier,
                            text = estimatedDeliveryDate,
                            style = estimatedDeliveryStyle
                        )
                    }

                    // The weighted spacer takes all free width and pushes the price or badge to
                    // the right edge, while the fixed 5dp spacer keeps a minimum gap when the
                    // label and date already fill the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(modifier = Modifier.width(5.dp))

                    // Free cargo shows a black badge with white text instead of a price; otherwise
                    // the price text is shown, and a null price becomes an empty string before
                    // fraction(0) is applied.
                    if (deliveryOption.isCargoFree) {
                        Text(
                            modifier = Modifier
                                .background(LocalColorsPalette.current.blackDefault)
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            text = localRemote("clickandcollect.free"),
                            style = DefactoTypography.current.w600.copy(
                                color = LocalColorsPalette.current.white,
                                fontSize = 9.sp
                            ),
                        )
                    } else {
                        Text(
                            text = deliveryOption.cargoPriceText.orEmpty().fraction(0),
                            style = DefactoTypography.current.w600.copy(
                                color = LocalColorsPalette.current.pdpVideoButton,
                                fontSize = 9.sp
                            ),
                        )
                    }
                }

                // Separates the delivery row from the add-address row only when the delivery row
                // was drawn.
                Spacer(modifier = Modifier.height(12.dp))
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This text and the plus icon below both take the error colour when hasError is
                // true, so the two always switch together.
                Text(
                    localRemote("new.add.address"),
                    style = DefactoTypography.current.w300.copy(
                        color = addAddressColor,
                        fontSize = 10.sp
                    )
                )

                Spacer(modifier = Modifier.width(8.dp))

                // With no error the colour filter is null, so the drawable keeps its own colours
                // rather than being tinted black.
                Image(
                    painter = painterResource(R.drawable.ic_address_plus),
                    contentDescription = "edit",
                    modifier = Modifier
                        .size(12.dp)
                        .align(Alignment.CenterVertically),
                    colorFilter = if (hasError) {
                        ColorFilter.tint(LocalColorsPalette.current.errorDefault)
                    } else {
                        null
                    }
                )
            }
        }
    } else {
            // Adresim Layout
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, bottom = 24.dp)
                    .border(
                        width = 1.dp,
                        color = if (isAddressType) LocalColorsPalette.current.blackDefault else LocalColorsPalette.current.productDetailCampaignBorder
                    )
                    .clickable {
                        // Same event as the add-address prompt: tapping the card selects Address
                        // as the delivery type.
                        onTriggerEvent(
                            CheckoutDeliveryEvent.OnDeliveryTypeChange(
                                DeliveryTypeEnum.Address
                            )
                        )
                    }
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    localRemote("delivery"),
                    style = DefactoTypography.current.w500.copy(fontSize = 12.sp)
                )

                Spacer(modifier = Modifier.height(12.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // In this layout the label is always drawn, even when no date text resolves
                    // after it.
                    Text(
                        modifier = Modifier,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        text = localRemote("basket.product.estimated.delivery") + " ",
                        style = DefactoTypography.current.w400.copy(
                            color = LocalColorsPalette.current.pdpVideoButton,
                            fontSize = 10.sp
                        )
                    )

                    // The date is resolved in order: the delivery option's own date first. Failing
                    // that, and only while Address is the selected type and
                    // state.estimatedDelivery is non-null, a fallback text is shown.
                    if (deliveryOption?.estimatedDeliveryDate != null) {
                        Text(
                            modifier = Modifier,
                            text = deliveryOption.estimatedDeliveryDate,
                            style = estimatedDeliveryStyle
                        )
                    } else {
                        if (isAddressType) {
                            state.estimatedDelivery?.let {
                                // Exact string comparison: a city named "İstanbul" uses the
                                // local-address text, while "Istanbul" or "istanbul" does not
                                // match and shows state.estimatedDelivery. For example, cityName
                                // "Kadıköy" never matches, because only cityName is compared, not
                                // districtName.
                                val isIstanbul = selectedAddress.cityName == "İstanbul"
                                val estimatedDeliveryTextId = if (isIstanbul) {
                                    localRemote("estimated.delivery.time.for.local.address")
                                } else {
                                    state.estimatedDelivery
                                }
                                Text(
                                    modifier = Modifier,
                                    text = estimatedDeliveryTextId ?: "",
                                    style = estimatedDeliveryStyle
                                )
                            }
                        }
                    }

                    // Added even when there is no delivery option, so the row still spans its
                    // content with nothing on the right.
                    Spacer(modifier = Modifier.weight(1f))

                    // The price or free badge appears only when a delivery option exists; the date
                    // fallback above does not bring a price with it.
                    if (deliveryOption != null) {
                        Spacer(modifier = Modifier.width(5.dp))

                        if (deliveryOption.isCargoFree) {
                            Text(
                                modifier = Modifier
                                    .background(LocalColorsPalette.current.blackDefault)
                                    .padding(horizontal = 4.dp, vertical = 2.dp),
                                text = localRemote("clickandcollect.free"),
                                style = DefactoTypography.current.w600.copy(
                                    color = LocalColorsPalette.current.white,
                                    fontSize = 9.sp
                                ),
                            )
                        } else {
                            Text(
                                text = deliveryOption.cargoPriceText.orEmpty().fraction(0),
                                style = DefactoTypography.current.w600.copy(
                                    color = LocalColorsPalette.current.pdpVideoButton,
                                    fontSize = 9.sp
                                ),
                            )
                        }
                    }
                }

                // When another delivery type is selected, the card shrinks to the header and the
                // estimated-delivery row, and both the address text and the arrow that opens
                // address selection are hidden.
                if (isAddressType) {
                    Spacer(modifier = Modifier.height(16.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {

                        // The address text is weighted to take all width left of the arrow, so
                        // long addresses wrap instead of pushing the arrow off the row.
                        val addressText = selectedAddress.getFullAddress()
                        Text(
                            text = addressText,
                            style = DefactoTypography.current.w300.copy(
                                fontSize = 10.sp
                            ),
                            modifier = Modifier.weight(1f)
                        )

                        // Only this arrow opens the address-selection screen; tapping elsewhere on
                        // the card just reselects the Address type.
                        Image(
                            painter = painterResource(R.drawable.arrow_right),
                            contentDescription = "edit",
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.CenterVertically)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        val json = try {
                                            // The entire address list is serialized to JSON and
                                            // carried as the navigation argument, so the selection
                                            // screen receives the list through the route rather
                                            // than by reloading it.
                                            Json.encodeToString(state.checkoutAddress.addressList)
                                        } catch (exception: SerializationException) {
                                            // On a serialization failure the list and the error
                                            // message are logged and an empty string is used, so
                                            // navigation still happens with an empty argument.
                                            TimberTagsEnum.Error.sendLog(
                                                "encodeToString:model = ${state.checkoutAddress.addressList} ${exception.message}"
                                            )
                                            ""
                                        }
                                        onTriggerEvent(
                                            CheckoutDeliveryEvent.NavigateNext(
                                                NavSources.NavCheckoutSelectAddressScreen(json)
                                            )
                                        )
                                    }
                                )
                        )
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This icon comes from the checkout feature's resources, not from the
                        // common R imported at the top.
                        Image(
                            painter = painterResource(id = com.zenlelor.features.checkout.R.drawable.ic_info_checkout),
                            contentDescription = "info",
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The 8sp note under the address is drawn only in the Address-type
                        // section, together with the address row.
                        Text(
                            localRemote("selected.billing.address.info"),
                            style = DefactoTypography.current.w300.copy(
                                fontSize = 8.sp
                            )
                        )
                    }
                }
            }
        }
}

@Preview(showBackground = true)
@Composable
private fun CheckoutAddressContentWithAddressSelectedPreview() {
    // Address type is selected, an İstanbul address is present, and the option has a date, so the
    // preview shows "15-17 Şubat" from the option rather than the local-address text. The price
    // "29.99 TL" goes through fraction(0), and the address row is visible.
    val previewState = CheckoutDeliveryState(
        selectedDeliveryType = DeliveryTypeEnum.Address,
        checkoutAddress = com.zenlelor.checkout.checkout.model.CheckoutAddress(
            selectedAddress = com.zenlelor.checkout.checkout.model.Address(
                id = "1",
                addressTitle = "Ev Adresim",
                addressDesc = "Atatürk Cad. No:123",
                districtName = "Kadıköy",
                cityName = "İstanbul",
                countyName = "Moda"
            )
        ),
        addressDeliveryOption = com.zenlelor.checkout.precheckout.model.DeliveryOption(
            estimatedDeliveryDate = "15-17 Şubat",
            cargoPriceText = "29.99 TL",
            isCargoFree = false
        )
    )

    // A no-op handler means taps on the card or arrow do nothing in the preview.
    CheckoutAddressContent(
        state = previewState,
        onTriggerEvent = {}
    )
}
