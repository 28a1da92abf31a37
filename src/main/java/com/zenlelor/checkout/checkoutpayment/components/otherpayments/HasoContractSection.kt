/*
 * Renders a consent checkbox for the contract, whose label comes from a remotely stored localized
 * string and whose leading word is styled as a bold, underlined link. The caller owns all state:
 * it passes in the checked and validity flags and gets checkbox toggles and link taps back through
 * callbacks. Nothing is remembered here, so each recomposition reflects exactly the values passed
 * in.
 */
package com.zenlelor.checkout.checkoutpayment.components.otherpayments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.selector.LabelCheckbox
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
fun HasoContractSection(
    isChecked: Boolean,
    isValid: Boolean,
    onPrivacyCheckedChange: (isChecked: Boolean) -> Unit,
    onContractLinkClick: () -> Unit
) {
    // The column spans the full width, with 16dp above and 8dp below the checkbox.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When validation fails, the whole label turns errorDefault instead of blackDefault,
        // together with the hasError flag below.
        val errorColor = if (isValid.not()) localColorsPalette.current.errorDefault else localColorsPalette.current.blackDefault
        // The label text is the HTML-decoded string, while the link word comes from the raw string
        // up to its first space, so "Contract terms apply" links "Contract". If there is no space,
        // the whole raw string is used. Both callbacks are forwarded unchanged.
        LabelCheckbox(
            checked = isChecked,
            // The first word of the contract text is rendered as the clickable link
            text = InteractiveTextUtil(
                localRemote("checkout.privacy.contract.info").fromHtmlToString().toString(),
                listOf(localRemote("checkout.privacy.contract.info").substringBefore(" ")),
                style = SpanStyle(
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                )
            ),
            style = DefactoTypography.current.w300.copy(color = errorColor, fontSize = 10.sp),
            isError = isValid.not(),
            onCheckedChange = {
                onPrivacyCheckedChange(it)
            },
            onTextClicked = {
                onContractLinkClick()
            }
        )
    }
}
