/*
 * Renders a credit-card installment picker as a bordered table: a title, a header row of three
 * localized column labels, then one clickable row per InstallmentModel with dividers between rows.
 * InstallmentOptionsUI builds the frame and passes each model, together with the selection
 * callback, to InstallmentRow. InstallmentRow shows a radio button, the option's HTML label, its
 * monthly amount and its total. No selection state is held here: each radio reads isSelected from
 * its model, so the caller must supply an updated list after the callback for the checked row to
 * change. The previews render the table and a single row from sample models.
 */
package com.zenlelor.checkout.checkout.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.CreditCardModel
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * A null list uses the safe call and so draws only the title and header, the same as an empty
 * list. onInstallmentSelect is handed unchanged to every row and is the callback a tap on a row
 * reaches.
 */
@Composable
fun InstallmentOptionsUI(list: List<InstallmentModel>?, onTriggerEvent: (CheckoutEvent) -> Unit, onInstallmentSelect: (InstallmentModel) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Column(
            modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(text = localRemote("creditcard.installment.options"), style = DefactoTypography.current.w500.copy(fontSize = 12.sp))
            Spacer(modifier = Modifier.height(11.dp))
            Column(
                modifier = Modifier.border(1.dp, Color(0xFFEFEEEE)).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each header label takes weight 1f inside the same 12dp horizontal padding that
                // InstallmentRow uses, which keeps the three header columns aligned with the three
                // columns of every row below.
                Row(
                    modifier = Modifier.fillMaxWidth().background(localColorsPalette.current.checkoutDefaultBackground).padding(12.dp, 15.dp, 12.dp, 15.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = localRemote("creditcard.installment.option"),
                        modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                        color = localColorsPalette.current.fontAccentPale,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        style = DefactoTypography.current.w300
                    )
                    Text(
                        text = localRemote("monthly.payment"),
                        modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                        color = localColorsPalette.current.fontAccentPale,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        style = DefactoTypography.current.w300
                    )
                    Text(
                        text = localRemote("total.amount"),
                        modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                        color = localColorsPalette.current.fontAccentPale,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        style = DefactoTypography.current.w300
                    )
                }
                // Rows have no explicit key, so recomposition matches them by position, and each
                // row's remembered state stays with its index rather than its model. With three
                // options, only indices 0 and 1 satisfy index < 2, so exactly two dividers are
                // drawn.
                list?.forEachIndexed { index, item ->
                    InstallmentRow(onInstallmentSelect, item)
                    // Divider between rows, not after the last one
                    if (index < list.size - 1) {
                        HorizontalDivider(thickness = 1.dp, color = localColorsPalette.current.black200)
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun InstallmentOptionsPreview() {
    val list = listOf(
        InstallmentModel("1", 1, "123", "123", 12.55, "12.55 TL", false, 11.22, "11.22 TL", "200.99 TL", "Peşin"),
        InstallmentModel("2", 2, "123", "123", 12.55, "12.55 TL", false, 11.22, "11.22 TL", "200.99 TL", "2 Taksit"),
        InstallmentModel("3", 3, "123", "12", 12.55, "12.55 TL", false, 11.22, "11.22 TL", "200.99 TL", "3 Taksit (Peşin Fiyatına)"),
    )
    CheckoutState(creditCardModel = CreditCardModel(creditCardInstallments = list))
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        InstallmentOptionsUI(list, {}, {})
    }
}

/**
 * Both a tap on the row and a change on the radio button call onTriggerEvent with the same option,
 * so either gesture reports the same selection. The row never changes the radio state itself.
 */
@Composable
fun InstallmentRow(onTriggerEvent: (InstallmentModel) -> Unit, option: InstallmentModel) {
    // Remembered so the same source survives recomposition; with indication = null the row shows
    // no ripple when tapped.
    val interactionSource = remember { MutableInteractionSource() }

    // The background comes before the padding, so the white fill also covers the padded band. The
    // clickable comes after the padding, so taps on the 12dp and 15dp padding band do not fire.
    // defaultMinSize sets a 46dp minimum height, and taller labels can still grow the row.
    Row(modifier = Modifier.fillMaxWidth().background(Color.White)
        .defaultMinSize(Dp.Infinity, 46.dp).wrapContentHeight()
        .padding(12.dp, 15.dp, 12.dp, 15.dp)
        .clickable(interactionSource = interactionSource, indication = null, onClick = {
            onTriggerEvent(option)
        }),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The extra 12dp start padding indents the radio and label relative to the centred header
        // text above this column.
        Row(modifier = Modifier.weight(1f).padding(start = 12.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The radio is sized to 16dp so it matches the size passed as its own argument.
            CustomRadioButtonM3(selected = option.isSelected, modifier = Modifier.size(16.dp), onClick = { onTriggerEvent(option) }, 16.dp, 1.dp, 12.dp)
            Spacer(modifier = Modifier.width(8.dp))
            // htmlText is parsed as HTML into spans and then converted to an AnnotatedString, so
            // markup in the model renders as styled text. maxLines = 3 caps how tall a single
            // option can make its row.
            Text(
                text = option.htmlText.safeGet().toSpannedFromHtml().toAnnotatedString(),
                modifier = Modifier.padding(end = 8.dp),
                color = localColorsPalette.current.textDefaultBlack,
                fontSize = 10.sp,
                textAlign = TextAlign.Start,
                maxLines = 3,
                style = DefactoTypography.current.w300
            )
        }
        // The amount is shown exactly as the model's preformatted string, and no number formatting
        // or currency handling happens here.
        Text(
            text = option.installmentAmountString.safeGet(),
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
            color = localColorsPalette.current.textDefaultBlack,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w300
        )
        Text(
            text = option.installmentTotalAmountString.safeGet(),
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
            color = localColorsPalette.current.textDefaultBlack,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w300
        )
    }
}

/**
 * Renders a single row on its own, built with the same positional model arguments as the list
 * preview.
 */
@Preview(showBackground = true)
@Composable
fun PreviewInstallmentRow() {
    val item = InstallmentModel("1", 1, "123", "12", 12.55, "12.55 TL", false, 11.22, "11.22 TL", "200.99 TL", "3 Taksit (Peşin Fiyatına)")

    InstallmentRow({}, item)
}
