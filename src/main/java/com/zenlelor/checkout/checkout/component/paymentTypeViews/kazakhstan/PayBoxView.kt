/*
 * Draws the PayBox payment option as one row of the checkout payment list: a radio button, a bold
 * title and a regular subtitle, with a divider underneath. Tapping either the row or the radio
 * button sends the same selection event for the given payment type to the caller through
 * onTriggerEvent. The row keeps no state of its own. Whether it shows as selected depends only on
 * paymentType.isSelected, so the caller must pass an updated PaymentType for the change to appear.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.kazakhstan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.safeClickable

@Composable
fun PayBoxView(
    checkoutState: CheckoutState,
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    // There is no bottom padding, so the divider forms the bottom edge of this option.
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
    ) {
        // The whole row is clickable, so tapping the title or subtitle also selects this payment
        // type.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .safeClickable {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This click handler sends the same event as the row's click handler, so both taps
            // have the same effect.
            CustomRadioButtonM3(
                selected = paymentType.isSelected,
                modifier = Modifier
                    .size(18.dp),
                onClick = {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
                size = 18.dp,
                strokeWidth = 1.dp,
                dotSize = 14.dp
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Each text is limited to a single line, so long localized strings are cut to one
            // line.
            Column {
                // Title
                Text(
                    text = localRemote("payment.paybox.title"),
                    fontSize = 14.sp,
                    maxLines = 1,
                    style = DefactoTypography.current.w700,
                )
                // Subtitle
                Text(
                    text = localRemote("payment.paybox.subtitle"),
                    fontSize = 14.sp,
                    maxLines = 1,
                    style = DefactoTypography.current.w400,
                )
            }
            // This weighted spacer takes the leftover width, so the texts stay packed against the
            // radio button on the left.
            Spacer(modifier = Modifier.weight(1f))
        }
        // The 16dp top padding gives the space between the row and the divider.
        HorizontalDivider(modifier = Modifier.padding(top = 16.dp), thickness = 1.dp, color = LocalColorsPalette.current.borderColor)
    }
}

/**
 * Builds a PaymentType with isSelected set to true so the preview shows the selected state, and
 * passes an empty lambda that ignores events.
 */
@Preview
@Composable
fun PreviewPayBoxView() {
    PayBoxView(
        checkoutState = CheckoutState(),
        paymentType = PaymentType(
            id = "1",
            name = "name",
            isSelected = true,
            logoUrl = "logoUrl",
            paymentTypeName = "PAY_BOX",
            orderNumber = 1,
            defaultInstallmentId = "defaultInstallmentId",
            webViewUrl = "webViewUrl",
            isActive = true,
            isOpenUrlInApp = true,
            paymentType = PaymentTypesEnum.PAY_BOX
        )
    ) {}
}
