/*
 * Draws one selectable payment option in checkout: a tappable row with a radio button, a localized
 * title and an icon, then instruction bullets that fade in, then a divider. Tapping the row or the
 * radio button sends the same select event, carrying the given PaymentType, to onTriggerEvent. The
 * view keeps no state of its own: what it shows comes only from paymentType.isSelected. The
 * instruction texts are read from remote localized content each time the expanded part composes.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * Selection only shows up after the caller handles OnPaymentTypeSelect and recomposes this view
 * with an updated PaymentType whose isSelected is true.
 */
@Composable
fun SetCardView(
    paymentType: PaymentType,
    onTriggerEvent: (event: CheckoutEvent) -> Unit
) {
    val textStyle =
        DefactoTypography.current.w400.copy(
            color = localColorsPalette.current.blackDefault,
            fontSize = 10.sp
        )

    // The outer column and the inner instruction column both use this value, so the bullets end up
    // indented 32.dp in total (16 + 16).
    val horizontalPadding = 16.dp
    Column(
        modifier = Modifier.fillMaxWidth().padding(
            start = horizontalPadding,
            end = horizontalPadding
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // The row click and the radio click send the same event, and an already selected option
        // sends it again when tapped, so any duplicate handling belongs to the caller.
        Row(
            modifier = Modifier.height(50.dp).background(Color.White).safeClickable {
                onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomRadioButtonM3(
                selected = paymentType.isSelected,
                modifier = Modifier.size(16.dp),
                onClick = {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))

                },
                size = 16.dp,
                strokeWidth = 1.dp,
                dotSize = 12.dp
            )
            Spacer(Modifier.width(10.dp))
            Text(
                text = "payment.setcard.title".localRemote(),
                maxLines = 1,
                style = textStyle,
            )

            // The weighted spacer takes all leftover width in the row, which pushes the icon to
            // the end edge.
            Spacer(Modifier.weight(1f))

            Image(
                painter = painterResource(R.drawable.ic_setcard_checkout),
                contentDescription = "ic_setcard_checkout",
            )

        }

        AnimatedVisibility(
            visible = paymentType.isSelected,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // AnimatedVisibility keeps its content composed while fading out, so the instructions
            // fade out with it.
            run {
                // Collect the info texts payment.setcard.info1..10 that exist in the remote content
                val instructions: MutableList<String> = mutableListOf()
                // Keys are checked from info1 to info10 in order, and missing keys are skipped
                // rather than shown as empty bullets. For example, if only info1, info2 and info4
                // exist, the list holds three texts in that order; if none exist, the list is
                // empty.
                for (i in 1..10) {
                    val key = "payment.setcard.info${i}"
                    if (key.isLocalRemoteExist()) {
                        instructions.add(key.localRemote())
                    }
                }
                Column(
                    modifier = Modifier.padding(
                        start = horizontalPadding,
                        end = horizontalPadding
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    InstructionListWithCenteredBullets(
                        texts = instructions,
                        lineColor = localColorsPalette.current.blackDefault,
                        bulletColor = localColorsPalette.current.black500,
                    )
                }
            }
        }
        // The 16.dp top padding applies only when the option is expanded, leaving a gap below the
        // instructions. When collapsed, the divider sits directly under the 50.dp row.
        HorizontalDivider(
            thickness = 1.dp,
            color = localColorsPalette.current.borderColor,
            modifier = Modifier.padding(top = if (paymentType.isSelected) 16.dp else 0.dp)
        )
    }
}

/**
 * The preview renders the expanded state with a handler that does nothing, so tapping has no
 * effect there.
 */
@Preview
@Composable
fun PreviewSetCardView() {
    SetCardView(
        onTriggerEvent = {},
        paymentType = PaymentType(
            id = "1",
            name = "Kredi Kartı",
            isSelected = true,
            logoUrl = "",
            paymentTypeName = "Kredi Kartı",
            orderNumber = 1,
            defaultInstallmentId = "111111",
            webViewUrl = "111",
            isActive = true,
            isOpenUrlInApp = false
        )
    )
}
