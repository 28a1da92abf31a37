/*
 * Holds one shared composable lambda that draws a bold, white, centered label, with its text
 * looked up under the "gotocart" key through localRemote.
 */
package com.zenlelor.checkout.checkoutpayment.components.kaspi

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zenlelor.localStorage.localRemote

/**
 * Content of the "go to cart" button on the Kaspi payment screen.
 */
object `ComposableSingletons$KaspiPaymentScreenKt` {
    /**
     * The RowScope receiver means it can only be invoked inside a row-scoped content slot, such as
     * a button's content.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = localRemote("gotocart"),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
