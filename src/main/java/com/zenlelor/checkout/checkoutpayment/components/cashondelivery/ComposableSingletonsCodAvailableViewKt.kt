/*
 * Holds one shared composable lambda that draws a centred white label, with text looked up through
 * localRemote under the key "send.password", in 14 sp medium-weight (w500) Defacto typography.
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

internal object ComposableSingletonsCodAvailableViewKt {
    /**
     * Its RowScope receiver means callers can only invoke it inside a Row-style content block.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = localRemote("send.password"),
            color = Color.White,
            style = DefactoTypography.current.w500.copy(fontSize = 14.sp),
            textAlign = TextAlign.Center
        )
    }
}
