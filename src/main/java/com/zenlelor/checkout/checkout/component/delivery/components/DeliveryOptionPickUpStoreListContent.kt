/*
 * Lists the stores that can serve a pick-up order for the chosen district. A centred summary line
 * sits above one `PickUpStoreItem` per store. Data comes only from
 * `CheckoutState.checkoutAddress`, and taps on items reach the parent through the shared
 * `onTriggerEvent`.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.localStorage.localRemote

internal object DeliveryOptionPickUpStoreListContent {
    @Composable
    fun AnimatedVisibilityScope.Content(state: CheckoutState, onTriggerEvent: (CheckoutEvent) -> Unit){
        Column(modifier = Modifier) {
            // Null inputs are turned into safe defaults before formatting: the district name
            // becomes an empty string, and a null store list counts as 0. For example, three
            // in-stock stores pass 3.
            val description = formatDeliveryString(
                localRemote("pickupPoint.warehouses.description"),
                state.checkoutAddress.selectedDistrict?.cityName.orEmpty(),
                state.checkoutAddress.inStockStores.orEmpty().size
            )

            Text(
                text = description,
                modifier = Modifier.padding(top = 20.dp, bottom = 16.dp).fillMaxWidth(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            // A null store list draws no items, so only the summary line is shown.
            state.checkoutAddress.inStockStores?.forEach {
                PickUpStoreItem(onTriggerEvent = onTriggerEvent, data = it)
            }
        }
    }
}
