/*
 * Keeps the same pair of composable lambdas for the V2 screen: an untinted close icon and a
 * lazy-list warning line built from a localRemote key.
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

internal object ComposableSingletonsShoppingCartScreenV2Kt {
  /**
   * The tint is left unspecified so the icon shows its drawable colors rather than the surrounding
   * content color.
   */
  @JvmField
  val lambda1: @Composable () -> Unit = { Icon(
      painter = painterResource(R.drawable.ic_close),
      contentDescription = "Image Button",
      tint = Color.Unspecified)}

  /**
   * Needs a LazyItemScope receiver, so it is invoked as a lazy list item.
   */
  @JvmField
  val lambda2: @Composable LazyItemScope.() -> Unit = { EmptyWarningText(text = localRemote("basket.passive.product.warning")) }
}
