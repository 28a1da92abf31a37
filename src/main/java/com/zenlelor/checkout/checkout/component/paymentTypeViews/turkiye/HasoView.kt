/*
 * Draws one selectable payment option row for the Haso method: a radio button, a remote-text title
 * and an icon, with bulleted info lines below it. The composable keeps no state of its own.
 * Selection is read from paymentType.isSelected(), and tapping only sends
 * CheckoutEvent.OnPaymentTypeSelect up through onTriggerEvent. The screen is redrawn once the
 * caller updates the PaymentType.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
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

@Composable
fun HasoView(paymentType: PaymentType, onTriggerEvent: (CheckoutEvent) -> Unit) {
    // Shared 10sp text style for the title, built from the app typography's w400 variant in
    // blackDefault.
    val style = DefactoTypography.current.w400.copy(
        color = localColorsPalette.current.blackDefault,
        fontSize = 10.sp
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole 50dp row is a tap target, so tapping the title or icon selects the option just
        // as the radio button does.
        Row(
            modifier = Modifier
                .height(50.dp)
                .background(Color.White)
                .safeClickable {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The radio button mirrors paymentType.isSelected() and sends the same select event as
            // the row, so both paths give the same result.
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
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                localRemote("payment.teqPayHaso.title"),
                maxLines = 1,
                style = style
            )
            // The weighted spacer takes the leftover row width, which places the icon after it at
            // the row's far end.
            Spacer(Modifier.weight(1f))


            Image(
                modifier = Modifier.width(25.dp),
                painter = painterResource(id = R.drawable.ic_haso_checkout),
                contentDescription = "ic_haso_checkout"
            )
        }

        // The info block fades in only while this option is selected.
        AnimatedVisibility(
            visible = paymentType.isSelected,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // AnimatedVisibility keeps composing this block while it fades out, so the info fades
            // out with it.
            run {
                // Only the info lines that exist in the remote content are shown
                val list = mutableListOf<String>()

                // Keys are checked in order info1 to info3. For example, if only info1 and info3
                // exist, the list holds those two lines in that order. If none exist, the list is
                // empty.
                for (i in 1..3) {
                    val key = "teqPayHaso.info$i"

                    if (isLocalRemoteExist(key)) {
                        list.add(localRemote(key))
                    }
                }

                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Bullets use blackDefault and the text uses black500.
                    InstructionListWithCenteredBullets(
                        list,
                        bulletColor = localColorsPalette.current.blackDefault,
                        lineColor = localColorsPalette.current.black500
                    )
                }
            }
        }


        // The divider gets 16dp of top padding only when the info block is shown. Otherwise it
        // sits directly under the row.
        HorizontalDivider(
            modifier = Modifier
                .padding(top = if (paymentType.isSelected) 16.dp else 0.dp),
            thickness = 1.dp,
            color = localColorsPalette.current.borderColor
        )
    }
}

/**
 * Previews the selected, expanded state in light and dark themes, with a no-op event handler.
 */
@PreviewLightDark
@Composable
fun PreviewHasoViewView() {
    HasoView(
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
        ),
        onTriggerEvent = {

        }
    )

}
