/*
 * Holds one shared composable lambda that draws the coming-soon shimmer row, built once from the
 * row object under a fixed key.
 */
package com.zenlelor.product.comingSoonList.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

public object ComposableSingletonsComingSoonListScreenKt {
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: Function4<LazyItemScope, Int, Composer, Int, Unit> =
    composableLambdaInstance(
      1919511448,
      false,
      ComposableSingletonsComingSoonListScreenKt1,
    ) as Function4<LazyItemScope, Int, Composer, Int, Unit>
}
