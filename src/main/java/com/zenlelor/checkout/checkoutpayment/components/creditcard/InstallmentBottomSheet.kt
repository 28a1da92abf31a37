/*
 * Renders a bottom-sheet body that lists credit-card installment options and highlights the one
 * currently chosen. InstallmentBottomSheetContent draws a header row and a divider, then one
 * InstallmentListItem per option in list order. The chosen option is passed in as model and
 * compared by id, so this code keeps no selection state of its own. Taps go back to the caller
 * through onDismiss and onInstallmentSelect, and the caller decides what changes.
 */
package com.zenlelor.checkout.checkoutpayment.components.creditcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * Stateless: the caller owns both the options list and the selected model and must recompose with
 * a new model for the highlight to move.
 */
@Composable
fun InstallmentBottomSheetContent(
    installmentOptions: List<InstallmentModel>,
    model: InstallmentModel?,
    onDismiss: () -> Unit,
    onInstallmentSelect: (InstallmentModel) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .safeClickable {
                    // The whole header row, not just the chevron image, triggers dismissal,
                    // because the click modifier is applied before the padding and covers the full
                    // width.
                    onDismiss()
                }
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = localRemote("creditcard.installment.options"),
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 14.sp
                )
            )

            Image(
                painter = painterResource(id = R.drawable.ic_chevron_up_common_24dp),
                contentDescription = "Collapse",
                modifier = Modifier.size(20.dp)
            )
        }

        HorizontalDivider(
            thickness = 1.dp,
            color = localColorsPalette.current.black200
        )

        installmentOptions.forEach { installment ->
            // Selection is matched by id against the currently chosen installment
            val isSelected = installment.id == model?.id
            InstallmentListItem(
                installment = installment,
                isSelected = isSelected,
                onClick = { onInstallmentSelect(installment) }
            )
        }
    }
}

@Composable
fun InstallmentListItem(
    installment: InstallmentModel,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Each row reads left to right as label, an optional per-installment amount, then the total
    // pushed to the far end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .safeClickable { onClick() }
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // htmlText is shown as plain text without HTML parsing, and a null value gives an empty
        // label.
        Text(
            text = installment.htmlText.orEmpty(),
            style = DefactoTypography.current.w400.copy(
                color = if (isSelected) localColorsPalette.current.blackDefault else localColorsPalette.current.black700,
                fontSize = 14.sp
            )
        )

        // The " / amount" suffix is drawn only when the value is not 0.0, so an amount of 0.0
        // leaves just the label and the total.
        if (installment.installmentAmount.safeGet() != 0.0) {
            Text(
                text = " / ${installment.installmentAmount.getPriceWithCurrency()}",
                style = DefactoTypography.current.w300.copy(
                    color = if (isSelected) localColorsPalette.current.blackDefault else localColorsPalette.current.black700,
                    fontSize = 12.sp
                )
            )
        }

        // The weighted spacer takes up the leftover width, which keeps the total aligned to the
        // end however long the label is.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = installment.installmentTotalAmountString.orEmpty(),
            style = DefactoTypography.current.w400.copy(
                color = if (isSelected) localColorsPalette.current.blackDefault else localColorsPalette.current.black700,
                fontSize = 14.sp
            )
        )
    }
}
