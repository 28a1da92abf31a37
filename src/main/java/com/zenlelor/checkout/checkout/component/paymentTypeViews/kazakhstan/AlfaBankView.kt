/*
 * Renders the Alfa Bank payment option in checkout as a 50dp header row with a radio button and a
 * remotely supplied title, followed by a divider. While the option is selected, a fading panel
 * appears with a subtitle row and a bulleted list of instruction texts read from remote keys.
 * Every tap, on either row or either radio button, sends CheckoutEvent.OnPaymentTypeSelect with
 * the same paymentType to onTriggerEvent. The view keeps no selection state of its own. It reads
 * paymentType.isSelected on each composition, so it expands or collapses only when the caller
 * supplies an updated paymentType.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.kazakhstan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye.InstructionListWithCenteredBullets
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
fun AlfaBankView(
    checkoutState: CheckoutState,
    paymentType: PaymentType,
    onTriggerEvent: (event: CheckoutEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // The whole row is a tap target, not just the radio button. The row and the button send an
        // identical event, so tapping either one has the same effect.
        Row(
            modifier = Modifier
                .height(50.dp)
                .background(Color.White)
                .safeClickable {
                    onTriggerEvent(
                        CheckoutEvent.OnPaymentTypeSelect(
                            paymentType
                        )
                    )
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // After the named modifier, the click handler and three dp values are passed
            // positionally, so their order must match CustomRadioButtonM3's parameter list.
            CustomRadioButtonM3(
                selected = paymentType.isSelected,
                modifier = Modifier.size(18.dp),
                {
                    onTriggerEvent(
                        CheckoutEvent.OnPaymentTypeSelect(
                            paymentType
                        )
                    )
                },
                18.dp,
                1.dp,
                14.dp
            )
            Spacer(Modifier.width(10.dp))
            Text(
                text = localRemote("craft.gate.alfabank.title"),
                fontSize = 14.sp,
                maxLines = 1,
                style = DefactoTypography.current.w700
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        AnimatedVisibility(
            visible = paymentType.isSelected,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            run {
                // Only the numbered instruction texts that exist remotely are shown
                val instructions = buildList {
                    for (i in 1..10) {
                        val instruction = "craft.gate.alfabank.info$i"
                        if (isLocalRemoteExist(instruction))
                            add(localRemote(instruction))
                    }
                }
                Column {
                    Row(
                        modifier = Modifier
                            .padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                            .height(50.dp)
                            .background(Color.White)
                            .safeClickable {
                                onTriggerEvent(
                                    CheckoutEvent.OnPaymentTypeSelect(
                                        paymentType
                                    )
                                )
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This button is always drawn as selected, because the panel is only
                        // composed while paymentType.isSelected is true.
                        CustomRadioButtonM3(
                            selected = true,
                            modifier = Modifier.size(18.dp),
                            {
                                onTriggerEvent(
                                    CheckoutEvent.OnPaymentTypeSelect(
                                        paymentType
                                    )
                                )
                            },
                            18.dp,
                            1.dp,
                            14.dp
                        )
                        Spacer(Modifier.width(10.dp))
                        Text(
                            text = localRemote("craft.gate.alfabank.subtitle"),
                            fontSize = 14.sp,
                            maxLines = 1,
                            style = DefactoTypography.current.w700
                        )
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // The extra 16dp start padding indents the instruction bullets relative to the
                    // subtitle row above them.
                    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
                        InstructionListWithCenteredBullets(
                            texts = instructions,
                            bulletColor = localColorsPalette.current.blackDefault,
                            lineColor = localColorsPalette.current.black800
                        )
                    }
                }
            }
        }
        // The divider gets 16dp of top spacing while the panel is expanded, separating it from the
        // last instruction. When collapsed, it sits directly under the header row.
        HorizontalDivider(
            modifier = Modifier.padding(top = if (paymentType.isSelected) 16.dp else 0.dp),
            thickness = 1.dp,
            color = localColorsPalette.current.borderColor
        )
    }
}
