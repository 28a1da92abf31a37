/*
 * Keeps one stored composable lambda that renders CartShipmentInfoBarV2 for a given CargoHeader.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import com.zenlelor.checkout.shoppingCart.model.CargoHeader

public object `ComposableSingletons$CartProgressBarWithAnimationKt` {
  /**
   * The AnimatedContentScope receiver matches the content slot of AnimatedContent, so this lambda
   * runs once for each target header.
   */
  internal var `lambda-1`: @Composable AnimatedContentScope.(CargoHeader) -> Unit = { header ->
    CartShipmentInfoBarV2(header)
  }
    private set
}
