/*
 * Holds one shared composable lambda that draws a centred white label, with text looked up through
 * localRemote under the key "select.payment.creditcard", in 14 sp regular-weight (w400) Defacto
 * typography.
 */
package com.zenlelor.checkout.checkoutpayment.components.cashondelivery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote

internal object ComposableSingletonsCodNotAvailableViewKt {
    /**
     * Because lambda_1 is a stored val, every caller reuses the same instance, and its RowScope
     * receiver means it must run inside a Row-style content block.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = localRemote("select.payment.creditcard"),
            color = Color.White,
            style = DefactoTypography.current.w400.copy(fontSize = 14.sp),
            textAlign = TextAlign.Center
        )
    }
}
