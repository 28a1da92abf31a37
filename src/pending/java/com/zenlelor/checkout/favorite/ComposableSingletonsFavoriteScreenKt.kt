/*
 * Holds two composable lambdas, each built once when the object loads and then reused. Each is
 * cast to a plain Function type, so callers pass the Composer and an Int when they invoke it.
 */
package com.zenlelor.checkout.favorite

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.zenlelor.features.common.R

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$FavoriteScreenKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> =
      (composableLambdaInstance(
          -2009936475,
          false,
      ) @Composable {
        // Color.Unspecified as tint leaves the drawable's own colours untouched instead of
        // recolouring the close icon.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "Image Button",
            tint = Color.Unspecified,
        )
      }) as Function2<Composer, Int, Unit>

  /**
   * Grid item content that only adds a full-width Spacer and ignores its LazyGridItemScope
   * parameter.
   */
  internal val lambda_2: Function3<LazyGridItemScope, Composer, Int, Unit> =
      (composableLambdaInstance(
          -2065516966,
          false,
      ) @Composable { _: LazyGridItemScope ->
        Spacer(Modifier.fillMaxWidth())
      }) as Function3<LazyGridItemScope, Composer, Int, Unit>
}
