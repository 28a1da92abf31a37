/*
 * Renders the payment summary block of the order success screen from the state's payment info.
 * PaymentInfo emits a heading and then a column of PaymentTile rows, each pairing a localized
 * label with a right-aligned bold value. Fixed rows (method, subtotal, installments, shipment,
 * total) always appear. Campaign, gift card and gift club rows appear only when their data is
 * present and nonzero. The preview renders a single tile with a long label and a suffix.
 */
package com.zenlelor.checkout.checkout.component.orderSuccess

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessEvent
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessState
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetOne
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun PaymentInfo(
    state: OrderSuccessState,
    onEvent: (OrderSuccessEvent) -> Unit = {},
) {
    // With no payment info the composable returns before emitting anything, so the whole section
    // disappears instead of showing empty rows.
    val paymentInfo = state.paymentInfo ?: return
    Column(
        modifier = Modifier
            .padding(
                start = 12.dp,
                top = 0.dp,
                end = 12.dp,
                bottom = 32.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = localRemote("payment.info"),
            color = LocalColorsPalette.current.textDefaultBlack,
            fontSize = 14.sp,
            style = DefactoTypography.current.w700,
        )
        Spacer(
            modifier = Modifier.height(24.dp),
        )
        PaymentTile(
            labelText = localRemote("od.paymentmethod"),
            boldText = paymentInfo.orderPaymentTypeDesc.safeGet(),
        )
        PaymentTile(
            labelText = localRemote("od.subtotal"),
            boldText = paymentInfo.orderSubtotalInclTaxString.safeGet(),
        )
        // Adds one row per campaign in list order, and a null list adds none. These labels come
        // straight from the campaign's display name rather than from localRemote.
        paymentInfo.orderPaymentCampaigns?.forEach {
            PaymentTile(
                labelText = it.campaignDisplayName.safeGet(),
                boldText = it.discountAmountString.safeGet(),
            )
        }
        // The numeric amount only decides whether the row is shown: null or exactly 0.0 hides it.
        // The text displayed comes from the separate String field.
        paymentInfo.orderUsedGiftCardAmount?.takeIf { it != 0.0 }?.let {
            PaymentTile(
                labelText = localRemote("giftCard"),
                boldText = paymentInfo.orderUsedGiftCardAmountString.toString(),
            )
        }

        // Uses the same nonzero gate. The label is passed through fromHtmlToString, and this is
        // the only row whose label is drawn in the bold weight.
        paymentInfo.usedGiftClubPointAmountPrice?.takeIf { it != 0.0 }?.let {
            PaymentTile(
                labelText = localRemote("od.giftclub.point").fromHtmlToString().toString(),
                boldText = paymentInfo.usedGiftClubPointAmountPriceString.toString(),
                bold = true,
            )
        }
        // Same gate for the multiple-point amount, shown with its own preformatted string.
        paymentInfo.usedGiftClubPointAmountPriceMultiple?.takeIf { it != 0.0 }?.let {
            PaymentTile(
                labelText = localRemote("od.giftclub.multiplepoint"),
                boldText = paymentInfo.usedGiftClubPointAmountPriceMultipleString.toString(),
            )
        }
        // Counts below two show the localized "advance" text, so 0 or 1 gives that text while 3
        // gives "3".
        PaymentTile(
            labelText = localRemote("installment.count"),
            boldText = if (paymentInfo.orderPaymentInstallmentCount.safeGet() < 2) {
                localRemote("advance")
            } else paymentInfo.orderPaymentInstallmentCount.safeGetOne().toString(),
        )
        PaymentTile(
            labelText = localRemote("od.shipment"),
            boldText = paymentInfo.orderCargoInclTaxString.safeGet(),
        )
        PaymentTile(
            labelText = localRemote("basket.summary.total.label"),
            boldText = paymentInfo.orderTotalString.safeGet(),
        )
    }
}

@Composable
private fun PaymentTile(
    labelText: String,
    boldText: String,
    suffix: String? = null,
    bold: Boolean = false,
) {
    // SpaceBetween pushes the label to the start and the value to the end, and the vertical
    // padding spaces consecutive rows 16dp apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the label take all width the value leaves free, wrapping to at most two
        // lines, while the value stays on one line.
        Text(
            text = labelText,
            modifier = Modifier
                .weight(1f),
            color = LocalColorsPalette.current.textDefaultBlack,
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
            maxLines = 2,
            style = if (!bold) DefactoTypography.current.w400 else DefactoTypography.current.w700,
        )
        // A suffix is joined with one space, so "CreditCard" with "TL" reads "CreditCard TL".
        Text(
            text = if (suffix != null) "$boldText $suffix" else boldText,
            color = LocalColorsPalette.current.textDefaultBlack,
            fontSize = 14.sp,
            textAlign = TextAlign.End,
            maxLines = 1,
            style = DefactoTypography.current.w700,
        )
    }
}

@PreviewLightDark
@Composable
fun PreviewPaymentTile() {
    // The long label exercises the two-line wrap next to a suffixed value.
    PaymentTile(
        labelText = "Ödeme Tipi afqgqeg EFwfgw wEGWgw wegwg test 123",
        boldText = "CreditCard",
        suffix = "TL",
    )
}
