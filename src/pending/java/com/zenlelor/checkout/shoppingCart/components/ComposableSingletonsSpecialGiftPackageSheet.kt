/*
 * Keeps two stored composable lambdas: an 85 dp spacer with a LazyItemScope receiver, meant as one
 * lazy-list item, and a centred text with a RowScope receiver.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

object `ComposableSingletons$SpecialGiftPackageSheetKt` {
  internal var `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(85.dp))
  }
    private set

  /**
   * Shows the text for the save key in white, centred, in the w500 style; only colour and
   * alignment are overridden, so font size comes from that style.
   */
  internal var `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(
      text = localRemote("save"),
      style = DefactoTypography.current.w500.copy(
        color = localColorsPalette.current.white,
        textAlign = TextAlign.Center
      )
    )
  }
    private set
}
