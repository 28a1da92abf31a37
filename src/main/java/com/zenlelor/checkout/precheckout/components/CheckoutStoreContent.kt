/*
 * Draws the click-and-collect option card for pre-checkout from a CheckoutDeliveryState and
 * reports taps through onTriggerEvent. It holds no state of its own, so the parent must update the
 * state for changes to appear. A tap on the card sends OnDeliveryTypeChange(Store), and the card
 * redraws once selectedDeliveryType changes. The delivery estimate and price show when
 * storeDeliveryOption is present; otherwise a prompt to pick a store shows. The store row appears
 * only while store delivery is selected.
 */
package com.zenlelor.checkout.precheckout.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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

@Composable
fun CheckoutStoreContent(
    state: CheckoutDeliveryState,
    onTriggerEvent: (CheckoutDeliveryEvent) -> Unit
) {
    val isStoreDelivery = state.selectedDeliveryType == DeliveryTypeEnum.Store
    val hasSelectedStore = state.selectedStore != null
    val storeDeliveryOption = state.storeDeliveryOption

    // Order matters here: the outer padding comes before the border, so the border sits 10dp in
    // from the sides. The clickable covers the whole bordered area, including the inner 10dp
    // padding. The border is black only while store delivery is the selected type.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 24.dp)
            .border(
                1.dp,
                if (isStoreDelivery) localColorsPalette.current.blackDefault
                else localColorsPalette.current.productDetailCampaignBorder
            )
            .clickable { onTriggerEvent(CheckoutDeliveryEvent.OnDeliveryTypeChange(DeliveryTypeEnum.Store)) }
            .padding(10.dp)
    ) {
        Text(
            text = localRemote("clickandcollect"),
            style = DefactoTypography.current.w500.copy(fontSize = 12.sp)
        )
        Spacer(modifier = Modifier.height(12.dp))

        if (storeDeliveryOption != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The label is held to one ellipsized line so a long translation cannot wrap and
                // push the date and price out of the row.
                Text(
                    text = localRemote("basket.product.estimated.delivery") + " ",
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = DefactoTypography.current.w400.copy(color = localColorsPalette.current.pdpVideoButton, fontSize = 10.sp)
                )
                // A null date leaves only the label, and the row still lays out.
                storeDeliveryOption.estimatedDeliveryDate?.let { date ->
                    Text(
                        text = date,
                        style = DefactoTypography.current.w300.copy(color = localColorsPalette.current.pdpVideoButton, fontSize = 10.sp)
                    )
                }

                // The weighted spacer takes all spare width, which pushes the price or badge to
                // the right edge. The fixed 5dp spacer after it keeps a minimum gap when the text
                // fills the row.
                Spacer(modifier = Modifier.weight(1f))

                Spacer(modifier = Modifier.width(5.dp))
                // A free option shows a black badge with white text instead of a price, so
                // cargoPriceText is ignored in that case.
                if (storeDeliveryOption.isCargoFree) {
                    Text(
                        text = localRemote("clickandcollect.free"),
                        modifier = Modifier
                            .background(color = localColorsPalette.current.blackDefault)
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        style = DefactoTypography.current.w600.copy(color = localColorsPalette.current.white, fontSize = 9.sp)
                    )
                } else {
                    // A null price text becomes an empty string before fraction(0) is applied.
                    Text(
                        text = (storeDeliveryOption.cargoPriceText.orEmpty()).fraction(0),
                        style = DefactoTypography.current.w600.copy(color = localColorsPalette.current.pdpVideoButton, fontSize = 9.sp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
        } else {
            Text(
                text = localRemote("select.store.to.view.shipping.options"),
                style = DefactoTypography.current.w300.copy(color = localColorsPalette.current.pdpVideoButton, fontSize = 10.sp)
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        if (isStoreDelivery) {
            // The error colour shows only when both conditions hold. For example,
            // showValidationError true with selectedStore null gives the "select.store" text in
            // red. Once a store is chosen, the row reverts to black even if the flag stays set.
            val showError = state.showValidationError && !hasSelectedStore
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = state.selectedStore?.storeName ?: localRemote("select.store"),
                    style = DefactoTypography.current.w300.copy(
                        color = if (showError) localColorsPalette.current.errorDefault else localColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    )
                )
                // With no store chosen, the arrow has no handler of its own, so a tap falls
                // through to the card and only resends OnDeliveryTypeChange(Store). With a store
                // chosen, the inner clickable takes the tap and sends NavigateToSelectStore
                // instead.
                Image(
                    painterResource(id = R.drawable.arrow_right),
                    contentDescription = "edit",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically)
                        .then(
                            // The edit arrow only opens store selection once a store is chosen
                            if (hasSelectedStore) {
                                Modifier.clickable { onTriggerEvent(CheckoutDeliveryEvent.NavigateToSelectStore) }
                            } else Modifier
                        )
                )
            }
        }
    }
}
