/*
 * Renders one selectable payment option in the Turkish checkout payment list: a radio button, a
 * localized title and a logo, with a fading bullet list of info lines and a divider below.
 * Selection is not held here. It is read from paymentType.isSelected. Tapping the row or the radio
 * only sends CheckoutEvent.OnPaymentTypeSelect with this payment type, so the view changes only
 * once the caller passes back an updated PaymentType.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * Preview with a selected, enabled sample payment type, so the expanded info list is visible;
 * events go to an empty lambda.
 */
@Preview(showBackground = true)
@Composable
fun PreviewZipView() {
    ZipView(
        PaymentType(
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
        ), onTriggerEvent = {})
}


/**
 * Stateless composable: every difference between the selected and unselected look comes from
 * paymentType.isSelected, and recomposing with a new PaymentType is what switches it.
 */
@Composable
fun ZipView(
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    val font = DefactoTypography.current.w400
    // The base w400 style is copied down to 10sp in the default black and is used only by the
    // title text.
    val style = font.copy(
        fontSize = 10.sp,
        color = localColorsPalette.current.blackDefault
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole row is the tap target, not just the radio button; it has a fixed 50dp height
        // and a white background.
        Row(
            modifier = Modifier
                .height(50.dp)
                .background(color = Color.White)
                .safeClickable {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the radio sends the same event as tapping the row, so either path selects
            // this payment type.
            CustomRadioButtonM3(selected = paymentType.isSelected,
                modifier = Modifier.size(16.dp),
                onClick = {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
                16.dp,
                1.dp,
                12.dp)
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = localRemote("payment.teqPayZip.title"),
                maxLines = 1,
                style = style,
            )
            // The weighted spacer takes all the width left over in the row, which pushes the logo
            // to the row's far end.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_zip_checkout),
                contentDescription = "ic_zip_checkout"
            )
        }
        // When the payment type is selected, this section expands below the row, fading in and out
        // rather than sliding.
        AnimatedVisibility(
            visible = paymentType.isSelected,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            run {

                    // While expanded, three info lines are resolved through localRemote, in this
                    // order, on each composition.
                    val items = listOf(
                        localRemote("teqPayZip.info1"),
                        localRemote("teqPayZip.info2"),
                        localRemote("teqPay.info3")
                    )

                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Bullets use the default black, while the item text uses the lighter
                        // black500 shade.
                        InstructionListWithCenteredBullets(
                            texts = items,
                            bulletColor = localColorsPalette.current.black500,
                            lineColor = localColorsPalette.current.blackDefault
                        )
                    }

            }

        }
        // The divider gets 16dp of top padding only when selected, leaving a gap below the
        // expanded list; when collapsed, it sits directly under the row.
        HorizontalDivider(
            modifier = Modifier.padding(
                top = if (paymentType.isSelected) 16.dp else 0.dp,
            ),
            thickness = 1.dp,
            color = localColorsPalette.current.borderColor
        )

    }
}
