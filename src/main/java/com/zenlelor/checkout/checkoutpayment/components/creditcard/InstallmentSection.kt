/*
 * Renders an installment picker for the credit card form: a tappable row shows the chosen
 * installment, or a prompt, and opens a full-height bottom sheet listing the options. The
 * component keeps no state of its own. The caller owns isExpanded and selectedInstallment and
 * learns of changes through onToggleExpanded and onInstallmentSelect. The row only asks to open
 * the sheet, and the sheet closes through the same callback, either on dismiss or after a pick.
 */
package com.zenlelor.checkout.checkoutpayment.components.creditcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun InstallmentSection(
    installmentOptions: List<InstallmentModel>?,
    selectedInstallment: InstallmentModel?,
    isExpanded: Boolean,
    hasError: Boolean,
    onToggleExpanded: (Boolean) -> Unit,
    onInstallmentSelect: (InstallmentModel) -> Unit
) {
    // A null or empty option list draws nothing at all, neither the row nor the sheet.
    if (installmentOptions.isNullOrEmpty()) return

    // With partial expansion skipped, the sheet opens straight to its full height.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val textStyles = DefactoTypography.current
    val colorPalette = LocalColorsPalette.current

    // The selected option's htmlText is shown as plain text; with nothing selected, the localized
    // prompt is used instead.
    val displayText = selectedInstallment?.htmlText ?: localRemote("creditcard.installment.options")
    val textColor = if (hasError) colorPalette.errorDefault else colorPalette.blackDefault

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .safeClickable {
                    // This only requests expansion; the sheet appears once the caller passes
                    // isExpanded back as true.
                    onToggleExpanded(true)
                }
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = displayText,
                style = textStyles.w400.copy(
                    color = textColor,
                    fontSize = 14.sp
                )
            )
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_down_common_24dp),
                contentDescription = "Expand",
                modifier = Modifier.size(20.dp)
            )
        }

        HorizontalDivider(
            thickness = 1.dp,
            color = colorPalette.black200
        )
    }

    // Visibility follows isExpanded alone, so the sheet closes only when the caller sets it to
    // false.
    if (isExpanded) {
        ModalBottomSheet(
            onDismissRequest = {
                onToggleExpanded(false)
            },
            sheetState = bottomSheetState,
            shape = RectangleShape,
            containerColor = Color.White,
            dragHandle = null
        ) {
            // A pick is forwarded first and the sheet is closed afterwards, so the caller already
            // has the new selection when the sheet disappears.
            InstallmentBottomSheetContent(
                installmentOptions = installmentOptions,
                model = selectedInstallment,
                onDismiss = {
                    onToggleExpanded(false)
                },
                onInstallmentSelect = { installment ->
                    onInstallmentSelect(installment)
                    onToggleExpanded(false)
                }
            )
        }
    }
}
