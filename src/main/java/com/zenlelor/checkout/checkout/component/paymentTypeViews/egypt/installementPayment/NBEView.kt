/*
 * Draws one installment payment option in the checkout list: a tappable row with a radio button,
 * title and logo, and below it a fading panel of instructions that shows only while the option is
 * selected. The view keeps no state of its own, since selection is read from
 * paymentType.isSelected alone. Every tap sends CheckoutEvent.OnPaymentTypeSelect upward, and the
 * view changes only when the caller passes in an updated PaymentType. All visible texts are looked
 * up by key through localRemote.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.egypt.installementPayment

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye.InstructionListWithCenteredBullets
import com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye.SubMessageView
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun NBEView(
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit,
) {
    val localColor = localColorsPalette.current
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // The whole row is clickable, not just the radio button, so a tap on the title or logo
        // sends the same select event as the button's own onClick.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(50.dp)
                .background(Color.White)
                .safeClickable {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
        ) {
            CustomRadioButtonM3(
                selected = paymentType.isSelected,
                onClick = {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
                modifier = Modifier.size(18.dp),
                size = 18.dp,
                strokeWidth = 1.dp,
                dotSize = 14.dp
            )

            Spacer(Modifier.width(10.dp))
            // maxLines = 1 keeps a long title from wrapping and pushing the row past its fixed
            // 50.dp height.
            Text(
                localRemote("payment.payTabsNbe.title").fromHtmlToString(),
                maxLines = 1,
                style = DefactoTypography.current.w400.copy(
                    fontSize = 10.sp, color = localColor.blackDefault
                )
            )

            // This weighted spacer takes up all the leftover width, which pushes the logo to the
            // right edge of the row.
            Spacer(Modifier.weight(1f))

            Image(
                modifier = Modifier.width(52.dp),
                painter = painterResource(R.drawable.ic_nbe_egypt_checkout),
                contentDescription = "ic_paycell_checkout"
            )

        }

        AnimatedVisibility(
            visible = paymentType.isSelected,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // AnimatedVisibility keeps composing its content while the fade-out runs, so the panel
            // fades out with it.
            run {
                // Only the info keys 1..10 that exist in the content store are shown
                val randomInstructions = (1..10).mapNotNull { i ->
                    val key = "payment.payTabsNbe.info.$i"
                    // Keys that are missing are skipped, not left as blank items: if only info.1,
                    // info.2 and info.4 exist, the list holds those three texts in that order.
                    if (isLocalRemoteExist(key)) localRemote(key) else null
                }
                Column(
                    Modifier.padding(horizontal = 16.dp)
                ) {
                    val bulletColor = localColorsPalette.current.black800
                    InstructionListWithCenteredBullets(
                        randomInstructions,
                        lineColor = localColorsPalette.current.blackDefault,
                        bulletColor = bulletColor
                    )
                    // The description is placed after the bullet list, so it always appears below
                    // the instructions.
                    SubMessageView(localRemote("payment.payTabsNbe.description"))

                }
            }
        }

        // The 16.dp top padding while selected separates the divider from the open panel; when the
        // option is collapsed, the divider sits directly under the row.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = 16.dp, end = 16.dp, top = if (paymentType.isSelected) 16.dp else 0.dp
            ), thickness = 1.dp, color = localColorsPalette.current.black200
        )
    }
}
