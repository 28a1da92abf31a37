/*
 * Holds one shared composable lambda that takes a content parameter and leaves it uncalled.
 */
package com.zenlelor.checkout.checkout.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLidioPurchaseOtpDialogKt {
    // Receives the inner content and draws nothing
    @JvmField
    internal var lambda_1: @Composable (@Composable () -> Unit) -> Unit = { }
}
