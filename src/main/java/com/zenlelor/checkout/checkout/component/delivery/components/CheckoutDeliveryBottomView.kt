/*
 * Renders the checkout delivery step's bottom bar. On the left is a shipping-cost label; on the
 * right is a black "continue" button, and each takes half the row width. The label comes from
 * state.basketPreviewModel, and a tap on the button reports
 * CheckoutDeliveryEvent.ContinueToPreview through onTriggerEvent. The composable keeps no state of
 * its own, and all visible text is looked up through localRemote keys.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.precheckout.CheckoutDeliveryEvent
import com.zenlelor.checkout.precheckout.CheckoutDeliveryState
import com.zenlelor.extensions.fraction
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun CheckoutDeliveryBottomView(
    state: CheckoutDeliveryState,
    onTriggerEvent: (CheckoutDeliveryEvent) -> Unit,
) {
    // The outer full-width Box lets the Surface use align(Alignment.BottomCenter), which needs a
    // Box scope.
    Box(modifier = Modifier.fillMaxWidth()) {
        Surface(
            // Previews render without the shadow and bottom alignment.
            modifier =
                if (LocalInspectionMode.current) Modifier.fillMaxWidth()
                else
                    Modifier.align(Alignment.BottomCenter)
                        .shadow(8.dp)
                        .background(Color.White),
            shape = RectangleShape,
            color = Color.White,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text =
                        state.basketPreviewModel?.let {
                            // Only an exact 0.0 selects the free-shipping text; any other value,
                            // including a negative one, takes the priced branch.
                            if (it.cargoPrice == 0.0) {
                                localRemote("free.shipping")
                            } else {
                                // Every "@price" in the localized template is replaced, ignoring
                                // case, with the formatted price. For example, cargoPrice 0.0
                                // never reaches this branch, while a nonzero value does.
                                localRemote("shipping")
                                    .replace(
                                        "@price",
                                        it.cargoPrice.getPriceWithCurrency().fraction(0),
                                        true,
                                    )
                            }
                        } ?: "",
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w400.copy(fontSize = 12.sp),
                )
                // Weight 1f matches the label's weight, so the button always gets exactly half the
                // row.
                Box(
                    modifier =
                        Modifier.weight(1f)
                            .background(localColorsPalette.current.blackDefault)
                            .safeClickable {
                                // The bar only emits the event and leaves its handling to the
                                // caller's onTriggerEvent.
                                onTriggerEvent(CheckoutDeliveryEvent.ContinueToPreview)
                            },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        modifier = Modifier.padding(vertical = 10.dp),
                        text = localRemote("continue"),
                        style =
                            DefactoTypography.current.w400.copy(
                                color = Color.White
                            ),
                    )
                }
            }
        }
    }
}
