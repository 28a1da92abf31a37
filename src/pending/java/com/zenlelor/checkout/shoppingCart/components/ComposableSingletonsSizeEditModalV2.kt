/*
 * Keeps four stored composable lambdas with a LazyItemScope receiver, so each can serve as one
 * lazy-list item: two 16 dp spacers, an 8 dp spacer and a label.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

object `ComposableSingletons$SizeEditModalV2Kt` {
  internal var `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))
  }
    private set

  /**
   * Shows the productcolor.options text inset 24 dp from the start edge, in the w400 style
   * recoloured to blackDefault at 12 sp.
   */
  internal var `lambda-2`: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = localRemote("productcolor.options"),
      modifier = Modifier.padding(start = 24.dp),
      style = DefactoTypography.current.w400.copy(
        color = localColorsPalette.current.blackDefault,
        fontSize = 12.sp
      )
    )
  }
    private set

  /**
   * Has the same body as the first lambda but is a separate instance, so each can be placed on its
   * own.
   */
  internal var `lambda-3`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))
  }
    private set

  /**
   * Half the height of the 16 dp spacers, which gives a tighter gap.
   */
  internal var `lambda-4`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.dp))
  }
    private set
}
