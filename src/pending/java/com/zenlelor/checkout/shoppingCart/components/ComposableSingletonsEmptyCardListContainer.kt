/*
 * Holds one composable lambda that the module can read but only this object can reassign.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.runtime.Composable

object `ComposableSingletons$EmptyCardListContainerKt` {
  // Intentionally renders nothing
  internal var `lambda-1`: @Composable () -> Unit = { }
    private set
}
