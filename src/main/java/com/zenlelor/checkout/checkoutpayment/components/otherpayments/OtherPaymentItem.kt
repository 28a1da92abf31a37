/*
 * Renders one collapsible row in a list of alternative payment methods, along with the text
 * helpers that pick its title and bullet lines. OtherPaymentItem holds no state of its own. Every
 * selected-dependent detail (radio, chevron, expanded body, divider spacing) reads
 * paymentType.isSelected. A tap only calls onSelect, so the caller must supply an updated
 * PaymentType for the row to expand or collapse. getPaymentTitle and getPaymentInfoStrings map the
 * enum to localisation keys passed to localRemote, falling back to keys built from
 * paymentType.name.
 */
package com.zenlelor.checkout.checkoutpayment.components.otherpayments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

// ---------- Main composable ----------
@Composable
fun OtherPaymentItem(
    paymentType: PaymentType,
    onSelect: () -> Unit,
    extraContent: (@Composable () -> Unit)? = null,
    useCustomContent: Boolean = false,
) {
    // The title shares this 10sp black style, while the bullet lines use a lighter weight from
    // PaymentInfoText.
    val textStyle = DefactoTypography.current.w400.copy(
        color = localColorsPalette.current.blackDefault,
        fontSize = 10.sp,
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The whole 50dp header and the radio button both call onSelect, so a tap anywhere on the
        // header has the same effect as tapping the radio.
        Row(
            modifier = Modifier
                .height(50.dp)
                .background(Color.White)
                .safeClickable { onSelect() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The value is read once per recomposition and reused by the radio, chevron icon and
            // content description, so all three always agree.
            val isSelected = paymentType.isSelected
            // The radio is drawn 16dp in both states, with its selected inner size of 12dp given
            // separately from the unselected outer size.
            CustomRadioButtonM3(
                selected = isSelected,
                size = 16.dp,
                strokeWidth = 1.dp,
                dotSize = 12.dp,
                modifier = Modifier.size(16.dp),
                onClick = onSelect,
            )
            Spacer(Modifier.width(10.dp))
            Text(
                text = getPaymentTitle(paymentType),
                maxLines = 1,
                style = textStyle,
            )
            // This weighted spacer absorbs the free width, pushing the optional logo and the
            // chevron to the row's end edge.
            Spacer(Modifier.weight(1f))
            // The logo is skipped for both a null and an empty URL, so no image slot is reserved;
            // the chevron then follows the 8dp spacer directly.
            if (!paymentType.logoUrl.isNullOrEmpty()) {
                DefactoAsyncImage(
                    modifier = Modifier.height(12.dp),
                    model = paymentType.logoUrl,
                    contentDescription = paymentType.name,
                    contentScale = ContentScale.Fit,
                )
            }
            Spacer(Modifier.width(8.dp))
            // The chevron points up when the item is selected (expanded) and down otherwise, with
            // matching "Collapse"/"Expand" descriptions.
            Image(
                painter = painterResource(
                    if (isSelected) R.drawable.ic_chevron_up_common_24dp
                    else R.drawable.ic_chevron_down_common_24dp,
                ),
                contentDescription = if (isSelected) "Collapse" else "Expand",
                modifier = Modifier.size(20.dp),
            )
        }

        // The body fades rather than expands, and it is shown only while isSelected is true.
        AnimatedVisibility(
            visible = paymentType.isSelected,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Bullet points
                if (!useCustomContent) {
                    // With useCustomContent set, these bullets are dropped but extraContent below
                    // still renders. Otherwise both appear, bullets first.
                    getPaymentInfoStrings(paymentType).forEach { info ->
                        PaymentInfoText(info)
                    }
                }
                // Extra custom content
                extraContent?.invoke()
            }
        }

        // The extra 16dp top gap appears only when the body is visible, separating the bullets
        // from the divider. A collapsed item's divider sits flush under the 50dp header.
        HorizontalDivider(
            modifier = Modifier.padding(top = if (paymentType.isSelected) 16.dp else 0.dp),
            thickness = 1.dp,
            color = localColorsPalette.current.borderColor,
        )
    }
}

// ---------- Title and info logic ----------
fun getPaymentTitle(paymentType: PaymentType): String {
    // Only these enum values have a fixed title key. Every other value, including a null
    // paymentType, yields null and takes the name-based fallback below.
    val titleKey = when (paymentType.paymentType) {
        PaymentTypesEnum.TEQPAY_VODAFONE -> "payment.vodafone.title"
        // Two enum values deliberately share one set of keys, both here and in
        // getPaymentInfoStrings.
        PaymentTypesEnum.TEQPAY_PAYCELL,
        PaymentTypesEnum.PAYCELL_INVOICE -> "paycell.invoice.title"
        PaymentTypesEnum.PAYCELL_CREDIT -> "payment.PaycellCredit.title"
        PaymentTypesEnum.TEQPAY_SODEXO -> "payment.sodexo.title"
        PaymentTypesEnum.SET_CARD -> "payment.setcard.title"
        PaymentTypesEnum.TEQPAY_HASO -> "payment.teqPayHaso.title"
        PaymentTypesEnum.TEQPAY_JUZDAN -> "payment.teqpayJuzdan.title"
        PaymentTypesEnum.TEQPAY_ZIP -> "payment.teqPayZip.title"
        PaymentTypesEnum.TEQPAY_PAPARA -> "payment.teqpay.papara.title"
        PaymentTypesEnum.TEQPAY_GARANTI -> "payment.teqpayGaranti.title"
        PaymentTypesEnum.PAY_TABS_CREDIT_CARD -> "payment.payTabsCreditCart.title"
        PaymentTypesEnum.PAY_TABS_VALU -> "payment.payTabsValU.title"
        PaymentTypesEnum.PAY_TABS_NBE -> "payment.payTabsNbe.title"
        PaymentTypesEnum.PAY_TABS_SOUHOOLA -> "payment.payTabsSouhoola.title"
        PaymentTypesEnum.ALBARAKA_MOROCCO -> "payment.albaraka.title"
        else -> null
    }
    // For example, an unmapped type named "X" looks up "X.title". With no fixed key and a null
    // name, the title is an empty string.
    return titleKey?.let {
        localRemote(it)
    }
        ?: paymentType.name?.let {
            localRemote("$it.title")
        }
        ?: ""
}

/**
 * Builds the bullet lines for the expanded body, returning a list of already-localised strings
 * rather than keys.
 */
fun getPaymentInfoStrings(paymentType: PaymentType): List<String> {
    val infoKeys = when (paymentType.paymentType) {
        PaymentTypesEnum.TEQPAY_VODAFONE -> listOf(
            "payment.vodafone.info1",
            "payment.vodafone.info2",
            "payment.vodafone.info3",
        )
        PaymentTypesEnum.TEQPAY_PAYCELL,
        PaymentTypesEnum.PAYCELL_INVOICE -> listOf(
            "paycell.invoice.info1",
            "paycell.invoice.info2",
            "paycell.invoice.info3",
        )
        PaymentTypesEnum.PAYCELL_CREDIT -> listOf(
            "paycell.credit.timeline.info1",
            "paycell.credit.timeline.info2",
            "paycell.credit.timeline.info3",
            "paycell.credit.timeline.info4",
        )
        PaymentTypesEnum.TEQPAY_SODEXO -> listOf(
            "payment.sodexo.info1",
            "payment.sodexo.info2",
            "payment.sodexo.info3",
        )
        PaymentTypesEnum.SET_CARD -> listOf(
            "payment.setcard.info1",
            "payment.setcard.info2",
            "payment.setcard.info3",
        )
        PaymentTypesEnum.TEQPAY_HASO -> listOf(
            "teqPayHaso.info1",
            "teqPayHaso.info2",
            "teqPayHaso.info3",
        )
        // The four types from here down share the common third key "teqPay.info3" instead of a
        // type-specific one.
        PaymentTypesEnum.TEQPAY_JUZDAN -> listOf(
            "teqPayJuzdan.info1",
            "teqPayJuzdan.info2",
            "teqPay.info3",
        )
        PaymentTypesEnum.TEQPAY_ZIP -> listOf(
            "teqPayZip.info1",
            "teqPayZip.info2",
            "teqPay.info3",
        )
        PaymentTypesEnum.TEQPAY_PAPARA -> listOf(
            "teqPayPapara.info1",
            "teqPayPapara.info2",
            "teqPay.info3",
        )
        PaymentTypesEnum.TEQPAY_GARANTI -> listOf(
            "teqPayGarantiPay.info1",
            "teqPayGarantiPay.info2",
            "teqPay.info3",
        )
        PaymentTypesEnum.PAY_TABS_VALU -> listOf(
            "payment.payTabsValU.info.1",
            "payment.payTabsValU.info.2",
            "payment.payTabsValU.info.3",
        )
        PaymentTypesEnum.PAY_TABS_NBE -> listOf(
            "payment.payTabsNbe.info.1",
            "payment.payTabsNbe.info.2",
            "payment.payTabsNbe.info.3",
        )
        // An empty list here behaves exactly like the else branch: the takeIf below discards it
        // and the name-based keys are used. Types with a fixed title but no info keys also end up
        // in that fallback.
        PaymentTypesEnum.PAY_TABS_SOUHOOLA -> emptyList()
        else -> emptyList()
    }
    // Without known keys, fall back to keys derived from the payment name
    return infoKeys.takeIf { it.isNotEmpty() }
        ?.map { localRemote(it) }
        ?: paymentType.name?.let {
            // The fallback always yields exactly three lines. For a name "X", the keys are
            // "X.info.1", "X.info.2" and "X.info.3", with dotted numbering unlike most fixed keys.
            // A null name gives no bullets at all.
            listOf(
                localRemote("$it.info.1"),
                localRemote("$it.info.2"),
                localRemote("$it.info.3"),
            )
        }
        ?: emptyList()
}

// ---------- Info text ----------
@Composable
private fun PaymentInfoText(text: String) {
    val style = DefactoTypography.current.w300.copy(
        color = localColorsPalette.current.blackDefault,
        fontSize = 10.sp,
    )
    // Top alignment keeps the dot beside the first line when a long text wraps onto several lines.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 4dp top padding lowers the 3dp dot to sit roughly at the middle of the first 10sp
        // text line.
        Canvas(
            modifier = Modifier
                .padding(top = 4.dp)
                .size(3.dp),
        ) {
            drawCircle(color = Color.Black)
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            style = style,
        )
    }
}
