/*
 * Renders the "pay free" payment option in checkout as a full-width row with a radio button and a
 * localized label. The row holds no selection state of its own: it reads isFreePayHeaderSelected
 * from CheckoutState. Tapping the row or the radio sends the same OnFreePayHeaderClick event
 * carrying the given PaymentType, so the parent's event handling updates the state and this view
 * recomposes.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews

import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
fun PayFreeView(
    checkoutState: CheckoutState,
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit,
) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before background and clickable, so the white fill and the tap area both
        // leave out the 16dp side margins. The remembered MutableInteractionSource with indication
        // set to null makes the row clickable without a ripple.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(16.dp,0.dp,16.dp,0.dp)
                .height(50.dp)
                .background(color = Color.White)
                .clickable(interactionSource = remember { MutableInteractionSource() },
                    indication = null) {
                    // This is the same event as the radio's onClick, so both tap targets give the
                    // same result.
                    onTriggerEvent(
                        CheckoutEvent.OnFreePayHeaderClick(
                            paymentType
                        )
                    )
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selection is read again on every recomposition, so the radio always matches the
            // current CheckoutState.
            val selected = checkoutState.isFreePayHeaderSelected.safeGetFalse()
            // The three trailing dp values are passed by position after the named arguments, so
            // their order must match CustomRadioButtonM3's parameters.
            CustomRadioButtonM3(
                selected = selected,
                modifier = Modifier
                    .size(18.dp),
                onClick = {
                    onTriggerEvent(
                        CheckoutEvent.OnFreePayHeaderClick(
                            paymentType
                        )
                    )
                },
                18.dp,
                1.dp,
                14.dp
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The label is looked up by a remote localization key and converted from HTML to plain
            // text. maxLines = 1 keeps it within the fixed 50dp row height.
            Text(
                text = "checkout.payfree".localRemote().fromHtmlToString(),
                color = localColorsPalette.current.textDefaultBlack,
                fontSize = 14.sp,
                maxLines = 1,
                style = DefactoTypography.current.w500
            )
            // The weighted spacer fills the remaining width, so the radio and label stay at the
            // start of the row.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
