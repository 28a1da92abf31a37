/*
 * Shown instead of the Lidio saved cards while they still need an SMS check: the collapsed Lidio
 * row, whose "use" action starts the verification.
 */
package com.zenlelor.checkout.checkoutpayment.components.lidio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LidioOtpRequiredSection(
    onVerifyClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        CollapsedLidioContent(onUseClick = onVerifyClick)
    }
}
