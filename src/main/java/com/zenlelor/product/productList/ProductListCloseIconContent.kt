/*
 * Draws a 28dp close icon from the shared drawable resources in the drawable's own colours,
 * because the tint is left unspecified. invoke either skips or runs the stored icon lambda with
 * the same composer and flags.
 */
package com.zenlelor.product.productList

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlelor.features.common.R

internal object ProductListCloseIconContent : Function2<Composer, Int, Unit> {
  private val content: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_close),
      contentDescription = "Image Button",
      modifier = Modifier.Companion.size(size = 28F.dp),
      tint = Color.Unspecified
    )
  }

  override fun invoke(composer: Composer, changed: Int) {
    // If the flag check passes and the composer can skip, the icon from the last composition stays
    // and no painter is loaded.
    if (changed and 0xb == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }

    // A composable lambda is compiled to take the composer and change flags as trailing arguments.
    @Suppress("UNCHECKED_CAST")
    (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
  }
}
