/*
 * Lists Paycell invoice information as up to ten bulleted lines fetched by key through
 * localRemote, followed by one sub-message. It holds no state and has no interaction.
 */
package com.zenlelor.checkout.checkoutpayment.components.otherpayments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye.SubMessageView
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
fun PaycellInvoiceContent() {
    val style = DefactoTypography.current.w300.copy(color = localColorsPalette.current.blackDefault, fontSize = 10.sp)

    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only keys info1 through info10 are checked, so any higher index is never shown. Absent
        // keys are skipped, so gaps in the numbering leave no empty bullets.
        for (i in 1..10) {
            val key = "paycell.invoice.info$i"
            if (isLocalRemoteExist(key)) {
                Text(
                    text = "• ${localRemote(key)}",
                    modifier = Modifier.padding(vertical = 4.dp),
                    style = style
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The sub-message is always rendered, with no existence check, unlike the bullets above.
        SubMessageView(text = localRemote("paycell.invoice.submessage"))
    }
}
