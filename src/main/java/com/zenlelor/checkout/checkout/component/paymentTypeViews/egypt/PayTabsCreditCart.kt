/*
 * Draws one selectable payment option row for the checkout screen, with a radio button, a title
 * and subtitle, and a badge image with a short label on top of it. Tapping the row or the radio
 * sends an OnPaymentTypeSelect event with the given PaymentType through onTriggerEvent. The
 * composable holds no selection state of its own: it reads paymentType.isSelected, so the row only
 * changes when the caller passes in an updated PaymentType. When that flag is true, three info
 * lines fade in below the row. A preview composable at the end builds a fixed PaymentType and
 * draws the same row layout with literal text.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.egypt

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye.InstructionWithLeadingIcon
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/**
 * Stateless option row: both selection paths send the same event, and paymentType.isSelected is
 * the only input that decides the radio state and whether the info block is shown.
 */
@Composable
fun PayTabsCreditCart(
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        // This Row has no width modifier, but its weighted children make it take the full width
        // left by the outer Column's 16dp side padding.
        Row(
            modifier = Modifier
                .background(Color.White)
                .safeClickable {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The radio's onClick sends the same event as the row's click, so a tap on either one
            // gives the same selection.
            CustomRadioButtonM3(
                selected = paymentType.isSelected,
                modifier = Modifier.size(18.dp),
                onClick = {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
                size = 18.dp,
                strokeWidth = 1.dp,
                dotSize = 14.dp
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Weight 1f against the spacer's 0.1f splits the width left after the fixed 18dp
            // radio, 10dp spacer and 29dp box. For example, with 300dp available, 243dp remains,
            // so this column gets about 220.9dp and the spacer about 22.1dp.
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .weight(1f)
            ) {
                // The title is limited to one line, while the subtitle below may wrap. Both keys
                // go through localRemote and then fromHtmlToString. The badge label and the info
                // lines skip fromHtmlToString.
                Text(
                    text = "payment.payTabsCreditCart.title".localRemote().fromHtmlToString(),
                    maxLines = 1,
                    fontSize = 14.sp,
                    style = DefactoTypography.current.w700
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "payment.payTabsCreditCard.subtitle".localRemote().fromHtmlToString(),
                    fontSize = 12.sp,
                    style = DefactoTypography.current.w400
                )
            }
            Spacer(modifier = Modifier.weight(0.1f))
            // A Box stacks its children in order, so the white label is drawn over the badge
            // image. Both children align to the top start by default.
            Box(
                modifier = Modifier
                    .height(40.dp)
                    .width(29.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_save_more_egypt_checkout),
                    contentDescription = "ic_papara_checkout",
                    modifier = Modifier
                        .width(34.dp)
                        .height(35.dp)
                )
                Text(
                    text = "save.more".localRemote(),
                    fontSize = 9.sp,
                    style = DefactoTypography.current.w400.copy(Color.White),
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            }
        }

        // The fade animations run when isSelected changes between recompositions, and the info
        // block stays composed while it fades out.
        AnimatedVisibility(visible = paymentType.isSelected, enter = fadeIn(), exit = fadeOut()) {
            run {
                // The start padding of 32dp indents the info lines past the 18dp radio and 10dp
                // spacer, so they line up near the title column.
                InstructionWithLeadingIcon(
                    modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 16.dp),
                    text = "payTabsCreditCard.info1".localRemote(),
                    text2 = "payTabsCreditCard.info2".localRemote(),
                    text3 = "payTabsCreditCard.info3".localRemote(),
                )
            }
        }

        // The divider closes every option, whether or not it is selected, so options stacked one
        // after another are always separated.
        HorizontalDivider(
            modifier = Modifier.padding(top = 16.dp),
            thickness = 1.dp,
            color = LocalColorsPalette.current.borderColor,
        )
    }
}

/**
 * Mirrors the row layout with fixed values: the radio is shown unselected and the click handlers
 * do nothing, so it dispatches no events.
 */
@Composable
fun PreviewPayTabsCreditCart() {

    // PaymentType is built from positional arguments, so their order must match the constructor's
    // parameter order.
    val paymentType = PaymentType(
        "1",
        "Kredi Kartı",
        true,
        "",
        "Kredi Kartı",
        1,
        "111111",
        "111",
        true
    )

    Row(
        modifier = Modifier
            .background(Color.White)
            .safeClickable {

            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CustomRadioButtonM3(
            selected = false,
            modifier = Modifier.size(18.dp),
            onClick = {
            },
            size = 18.dp,
            strokeWidth = 1.dp,
            dotSize = 14.dp
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The title and subtitle here are literal strings rather than localized keys, so the
        // preview does not depend on localRemote output.
        Column(modifier = Modifier.wrapContentSize().weight(1f)){
            Text(
                text = "CheckoutStaticStringKeys.payTabsCreditCardPaymentTypeTitle.localRemote()",
                fontSize = 14.sp,
                style = DefactoTypography.current.w700
            )
            Text(
                text = "CheckoutStaticStringKeys.payTabsCreditCardPaymentTypeTitle.localRemote()",
                fontSize = 12.sp,
                style = DefactoTypography.current.w400
            )
        }
        Spacer(modifier = Modifier.weight(0.1f))
        // Unlike the real row, the image here is sized to exactly fill the 29 by 40 dp box.
        Box(
            modifier = Modifier
                .height(40.dp)
                .width(29.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_save_more_egypt_checkout),
                contentDescription = "ic_papara_checkout",
                modifier = Modifier
                    .width(29.dp)
                    .height(40.dp)
            )
            Text(
                text = "Save More",
                fontSize = 9.sp,
                style = DefactoTypography.current.w400.copy(Color.White),
                textAlign = TextAlign.Center,
                maxLines = 2
            )
        }
    }
}
