/*
 * Holds one shared empty composable lambda for slots that draw nothing.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsStickyRowV2Kt {
    internal val lambda_1: @Composable () -> Unit = {
    }
}
