/*
 * Draws the ValU installment option in the Egypt checkout payment list: a tappable row with a
 * radio button, a title from remote content and a logo, which expands into info lines and a
 * description when the option is selected. The row and the radio button both send the same
 * OnPaymentTypeSelect event through onTriggerEvent. The view keeps no state of its own, so
 * selection only shows once the caller recomposes with paymentType.isSelected set. A second
 * composable draws a fixed, checked copy of the header row.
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
import com.zenlelor.theme.LocalColorsPalette

/**
 * Tapping never flips isChecked here; it only emits the event, so the option stays unchecked until
 * the caller passes a PaymentType whose isSelected is true.
 */
@Composable
fun ValUView(paymentType: PaymentType, onTriggerEvent: (CheckoutEvent) -> Unit) {
    val palette = LocalColorsPalette.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // Because the whole 50 dp row is clickable, a tap beside the radio selects the option too;
        // tapping an already selected option emits the event again.
        Row(
            modifier = Modifier
                .height(50.dp)
                .background(Color.White)
                .safeClickable(onClick = { onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType)) }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomRadioButtonM3(
                selected = paymentType.isSelected,
                modifier = Modifier.size(18.dp),
                onClick = { onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType)) },
                18.dp,
                1.dp,
                14.dp
            )

            Spacer(modifier = Modifier.width(10.dp))

            Text(
                text = fromHtmlToString(localRemote("payment.payTabsValU.title")),
                maxLines = 1,
                style = DefactoTypography.current.w400.copy(color = palette.blackDefault, fontSize = 10.sp)
            )

            // The weighted spacer takes all remaining width, which pushes the 52 dp logo to the
            // right edge whatever the title length.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_valu_checkout),
                contentDescription = "ic_valu_checkout",
                modifier = Modifier.width(52.dp),
            )
        }

        AnimatedVisibility(
            visible = paymentType.isSelected,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Inside the animated block, content stays composed while the exit fade runs.
            run {
                // Up to ten info lines, only those present in the remote content
                val infoList = (1..10).mapNotNull { index ->
                    val key = "payment.payTabsValU.info.$index"
                    // mapNotNull keeps index order and skips gaps, so if only keys 1, 2 and 5
                    // exist the list holds those three lines in that order.
                    if (isLocalRemoteExist(key)) localRemote(key) else null
                }

                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp),
                ) {
                    InstructionListWithCenteredBullets(
                        texts = infoList,
                        bulletColor = palette.blackDefault,
                        lineColor = palette.black800,
                    )
                    // The description goes in the same padded column under the bullets, so it
                    // appears and fades together with them.
                    SubMessageView(localRemote("payment.payTabsValU.description"))
                }
            }
        }
        // The divider gets 16 dp of top padding only when the option is selected, leaving space
        // under the expanded details; when collapsed it sits directly under the row.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = if (paymentType.isSelected) 16.dp else 0.dp
            ),
            thickness = 1.dp,
            color = palette.black200
        )
    }
}

/**
 * Shows only the header row, always checked, with a literal title and no-op clicks, and without
 * the details or the divider.
 */
@Composable
fun PreviewValUView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .height(50.dp)
                .background(Color.White)
                .safeClickable(onClick = {}),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomRadioButtonM3(
                selected = true,
                modifier = Modifier.size(18.dp),
                onClick = {},
                18.dp,
                1.dp,
                14.dp
            )

            Spacer(modifier = Modifier.width(10.dp))

            // Here the title has weight 1f against the spacer's 0.1f, so they split the free width
            // roughly ten to one, unlike the live row.
            Text(
                text = fromHtmlToString("valUPaymentTypeTitle."),
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                maxLines = 1,
                style = DefactoTypography.current.w400
            )

            Spacer(modifier = Modifier.weight(0.1f))
            Image(
                painter = painterResource(R.drawable.ic_valu_checkout),
                contentDescription = "ic_valu_checkout",
                modifier = Modifier.width(52.dp),
            )
        }
    }

}
