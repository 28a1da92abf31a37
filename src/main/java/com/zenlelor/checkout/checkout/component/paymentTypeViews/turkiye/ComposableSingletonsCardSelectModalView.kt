/*
 * Provides one shared, keyed composable lambda that renders nothing, created once when the file
 * loads so every use refers to the same instance.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Empty composable content; only skips its group when nothing changed
@Suppress("UNCHECKED_CAST")
internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(409856434, false) { composer: Composer, changed: Int ->
  if ((changed and 0xb) == 2 && composer.skipping) {
    composer.skipToGroupEnd()
  }
} as (Composer, Int) -> Unit
