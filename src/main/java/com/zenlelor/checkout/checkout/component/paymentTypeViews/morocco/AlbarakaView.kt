/*
 * Renders one selectable payment option row: a radio button beside a title and subtitle, then a
 * divider below. The whole row and the radio button both send the same OnPaymentTypeSelect event
 * for the given paymentType through onTriggerEvent. The view keeps no state of its own, so the
 * selected look comes only from paymentType.isSelected() on each recomposition. Both texts are
 * fetched by key through localRemote and passed through fromHtmlToString before display.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.morocco

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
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
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun AlbarakaView(
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    // Bottom padding is zero, so the divider's own 16.dp top padding sets the gap between the row
    // and the line.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Row clicks and radio clicks send the identical event, so a tap on either one selects
        // this payment type.
        Row(
            modifier = Modifier
                .background(color = Color.White)
                .safeClickable {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The modifier size is set to the same 18.dp as radioSize, with a 14.dp selected size
            // and a 1.dp border.
            CustomRadioButtonM3(
                selected = paymentType.isSelected,
                modifier = Modifier
                    .size(18.dp),
                onClick = {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
                size = 18.dp,
                strokeWidth = 1.dp,
                dotSize = 14.dp,
            )

            Spacer(Modifier.width(10.dp))

            // weight(1f) against the trailing Spacer's 0.1f splits the leftover width 1:0.1. The
            // text column gets about 1/1.1 ≈ 91% of it, and a small gap stays at the right edge.
            Column(
                Modifier
                    .wrapContentSize()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // maxLines = 1 keeps the title on one line, while the subtitle below has no limit
                // and may wrap.
                Text(
                    text = localRemote("payment.albaraka.title").fromHtmlToString(),
                    fontSize = 14.sp,
                    maxLines = 1,
                    style = DefactoTypography.current.w700
                )

                Text(
                    text = localRemote("payment.albaraka.subtitle").fromHtmlToString(),
                    fontSize = 12.sp,
                    style = DefactoTypography.current.w400
                )
            }

            Spacer(Modifier.weight(0.1f))
        }

        // The divider color is read from LocalColorsPalette during composition, so it follows
        // whichever palette is provided above this view.
        HorizontalDivider(
            modifier = Modifier.padding(top = 16.dp),
            thickness = 1.dp,
            color = LocalColorsPalette.current.borderColor
        )
    }

}
