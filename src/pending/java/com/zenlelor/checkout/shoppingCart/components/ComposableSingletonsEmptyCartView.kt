/*
 * Keeps one stored composable lambda with a RowScope receiver, so it runs inside a Row, that shows
 * the text localRemote returns for the welcomescreen.shopping key.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

object `ComposableSingletons$EmptyCartViewKt` {
  internal var `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(
      text = localRemote("welcomescreen.shopping"),
      textAlign = TextAlign.Center,
      style = DefactoTypography.current.w400.copy(
        color = localColorsPalette.current.white,
        fontSize = 14.sp
      )
    )
  }
    private set
}
