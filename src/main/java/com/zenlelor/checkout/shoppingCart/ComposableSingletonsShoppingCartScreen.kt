/*
 * Holds two composable lambdas as shared static fields: a close icon, and a lazy-list warning item
 * showing the text localRemote returns for a fixed key.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.zenlelor.checkout.shoppingCart.components.EmptyWarningText
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote

internal object ComposableSingletonsShoppingCartScreenKt {
  /**
   * Color.Unspecified skips tinting, so the drawable keeps its own colors.
   */
  @JvmField
  val lambda1: @Composable () -> Unit = { Icon(
      painter = painterResource(R.drawable.ic_close),
      contentDescription = "Image Button",
      tint = Color.Unspecified)}

  /**
   * The LazyItemScope receiver means this only fits as lazy list item content.
   */
  @JvmField
  val lambda2: @Composable LazyItemScope.() -> Unit = { EmptyWarningText(text = localRemote("basket.passive.product.warning")) }
}
