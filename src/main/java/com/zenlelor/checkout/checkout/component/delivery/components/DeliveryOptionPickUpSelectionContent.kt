/*
 * Renders the pick-up-point step of delivery selection, where the shopper chooses a city, then a
 * district, then asks for the store list. Every interaction is sent upward as a `CheckoutEvent`
 * through `onTriggerEvent`. What is shown is read back from `CheckoutState.checkoutAddress`. The
 * intended order is city, district, then the submit button, which stays disabled until a district
 * is selected in state.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.DeliveryModalTypeEnum
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClick
import com.zenlelor.theme.localColorsPalette

@Suppress("NAME_SHADOWING")
internal object DeliveryOptionPickUpSelectionContent {
    @Composable
    fun AnimatedVisibilityScope.Content(
        onTriggerEvent: (CheckoutEvent) -> Unit,
        state: CheckoutState,
        borderColor: Color
    ) {
        Column(
            modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The introductory copy comes from the `localRemote` key rather than a literal, so it
            // follows whatever text that lookup supplies.
            val description = localRemote("pickupPoint.description")
            Text(
                text = description,
                style = DefactoTypography.current.w500.copy(fontSize = 13.sp),
                modifier = Modifier.padding(top = 20.dp)
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Keying `remember` on `onTriggerEvent` keeps the same lambda instance across
            // recompositions, so the field gets a stable `onClick`. A new lambda is built only
            // when the parent passes a different event handler.
            val onCityClick = remember(onTriggerEvent) {
                { onTriggerEvent(CheckoutEvent.SetModalType(DeliveryModalTypeEnum.CITY)) }
            }

            // Shows the selected city's name, or the localized "city" placeholder while none is
            // chosen.
            DeliverySelectionTextField(
                label = state.checkoutAddress.selectedCity?.cityName ?: localRemote("city"),
                onItemClicked = onCityClick,
                modifier = Modifier.border(1.dp, borderColor)
            )

            Spacer(modifier = Modifier.height(10.dp))

            val onDistrictClick = remember(onTriggerEvent) {
                { onTriggerEvent(CheckoutEvent.SetModalType(DeliveryModalTypeEnum.DISTRICT)) }
            }

            // Shows the selected district's name, falling back to the localized "county"
            // placeholder until a district is set. A tap asks the parent to open the district
            // modal.
            DeliverySelectionTextField(
                label = state.checkoutAddress.selectedDistrict?.cityName ?: localRemote("county"),
                onItemClicked = onDistrictClick,
                modifier = Modifier.border(1.dp, borderColor)
            )

            // Requests the stores for the chosen district; the result is expected back in
            // `checkoutAddress.inStockStores` for the list screen.
            val onStoreListClick = remember(onTriggerEvent) {
                {
                    onTriggerEvent(CheckoutEvent.GetStoreList)
                }
            }

            // Modifier order matters here: the 10dp top padding sits outside `fillMaxWidth`, and
            // the 4dp padding is applied inside that full width on every side. The button is
            // enabled only once `selectedDistrict` is non-null, and it shows `gray200` until then.
            Button(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .padding(4.dp),
                onClick = safeClick(onClick = onStoreListClick),
                enabled = state.checkoutAddress.selectedDistrict != null,
                shape = RoundedCornerShape(0.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = localColorsPalette.current.blackDefault,
                    disabledContainerColor = localColorsPalette.current.gray200,
                    contentColor = localColorsPalette.current.blackDefault
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The explicit white colour overrides the button's `contentColor`, which matches
                // the black container.
                Text(
                    text = localRemote("submitButtonDefaultCopy"),
                    lineHeight = 24.sp,
                    color = Color.White
                )
            }
        }
    }
}
