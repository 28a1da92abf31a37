/*
 * Draws a loading placeholder for one lazy list item: a full-width row of four equally weighted
 * shimmer cells, then a 16dp gap. The invoke entry point either skips the group or passes its item
 * scope, index, composer and flags unchanged to the stored content lambda.
 */
package com.zenlelor.product.comingSoonList.pages

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.product.productList.pages.ShimmerItem

internal object ComposableSingletonsComingSoonListScreenKt1 : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  // Placeholder row of four shimmer items shown while the list loads.
  private val content: @Composable LazyItemScope.(Int) -> Unit = {
    Row(modifier = Modifier.Companion.fillMaxWidth()) {
      // Each cell has weight 1, so it gets a quarter of the row width. Only inner edges get 2dp,
      // so neighbours sit 4dp apart and the outer cells reach the row edges.
      ShimmerItem(
        modifier =
          Modifier.Companion
            .weight(1F)
            .padding(end = 2F.dp),
      )
      ShimmerItem(
        modifier =
          Modifier.Companion
            .weight(1F)
            .padding(start = 2F.dp, end = 2F.dp),
      )
      ShimmerItem(
        modifier =
          Modifier.Companion
            .weight(1F)
            .padding(start = 2F.dp, end = 2F.dp),
      )
      ShimmerItem(
        modifier =
          Modifier.Companion
            .weight(1F)
            .padding(start = 2F.dp),
      )
    }
    Spacer(modifier = Modifier.Companion.height(16F.dp))
  }

  override fun invoke(
    `$this$items`: LazyItemScope,
    it: Int,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    // If the flag test passes and the composer may skip, the last output is kept and content does
    // not run.
    if (`$changed` and 0x281 == 0x80 && `$composer`.skipping) {
      `$composer`.skipToGroupEnd()
      return
    }

    // A composable lambda is compiled to take the composer and change flags as trailing arguments.
    @Suppress("UNCHECKED_CAST")
    (content as Function4<LazyItemScope, Int, Composer, Int, Unit>).invoke(`$this$items`, it, `$composer`, `$changed`)
  }
}
