/*
 * Draws the Papara payment option as a row with a radio button, a localized title and a logo,
 * followed by a divider. Tapping the row or the radio button sends OnPaymentTypeSelect for this
 * paymentType through onTriggerEvent. The selection state lives with the caller.
 * paymentType.isSelected checks the radio, fades in the instruction block and adds padding above
 * the divider.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * This view never changes selection itself. It only sends the event, so it shows as selected only
 * when the caller passes back a paymentType whose isSelected is true.
 */
@Composable
fun PaparaView(
    paymentType : PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    // Builds a 10sp, weight-400 text style in the palette's default black for the title line.
    val style = DefactoTypography.current.w400 . copy(
        color = localColorsPalette.current.blackDefault,
        fontSize = 10.sp
    )
    Column(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp)) {
        // This is a fixed 50dp row on a white background. The whole row is the tap target, not
        // just the radio button.
        Row(
            Modifier
                .height(50.dp)
                .background(
                    Color.White
                ).safeClickable {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                }, verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button's own click sends the same event as the row, so either target
            // selects Papara.
            CustomRadioButtonM3(
                paymentType.isSelected,
                Modifier.size(16.dp), { onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType)) }, 16.dp, 1.dp, 12.dp)
            Spacer(Modifier.width(10.dp))
            Text(text = localRemote("payment.teqpay.papara.title"), maxLines = 1, style = style)
            // This weighted spacer takes the leftover width and pushes the logo to the row's right
            // edge.
            Spacer(Modifier.weight(1.0f))
            Image(
                painterResource(R.drawable.ic_papara_checkout),
                contentDescription = "ic_papara_checkout",
                Modifier
                    .width(50.dp)
                    .height(35.dp)
            )
        }
        // The instructions take their three lines from localized keys. The third key is a general
        // teqPay key, not one specific to Papara.
        AnimatedVisibility(paymentType.isSelected, enter = fadeIn(), exit = fadeOut()) {
            // The content stays composed while the exit animation runs, so it fades out as well.
            run {
                InstructionWithLeadingIcon(
                    modifier = Modifier.padding(start = 32.dp , end = 16.dp),
                    text = localRemote("teqPayPapara.info1") ,
                    text2 = localRemote("teqPayPapara.info2"),
                    text3 = localRemote("teqPay.info3")
                )
            }
        }
        // The divider gets 16dp of top padding only when the instructions are shown. This keeps
        // space below them, while a collapsed row sits directly on the line.
        HorizontalDivider(modifier = Modifier.padding(top = if (paymentType.isSelected) 16.dp else 0.dp), thickness = 1.dp, color = localColorsPalette.current.borderColor)
    }
}

/**
 * The preview uses isSelected = true so that the checked radio and the instruction block both
 * render. Its onTriggerEvent does nothing.
 */
@Preview
@Composable
fun PreviewPaparaView(){
    PaparaView(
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
        ) ,
        onTriggerEvent = {}
    )
}
