/*
 * Holds one shared composable lambda that draws the single-line white label for the go-to-payment
 * button, using the text for the "goto.payment" key.
 */
package com.zenlelor.checkout.checkout.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote

internal object ComposableSingletonsOrderSummaryCheckoutBottomViewKt {
    /**
     * The RowScope receiver lets it fill row-style content slots such as Material buttons;
     * maxLines = 1 keeps a long localized label on one line.
     */
    @JvmField
    internal var lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            "goto.payment".localRemote(),
            color = Color.White,
            fontSize = 14.sp,
            style = DefactoTypography.current.w400,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
