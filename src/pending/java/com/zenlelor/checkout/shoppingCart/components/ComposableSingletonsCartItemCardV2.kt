/*
 * Keeps one stored composable lambda that draws the ic_add_cart drawable as an Icon, using that
 * same name as its content description.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.zenlelor.features.checkout.R

object `ComposableSingletons$CartItemCardV2Kt` {
  internal var `lambda-1`: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_add_cart),
      contentDescription = "ic_add_cart"
    )
  }
    private set
}
