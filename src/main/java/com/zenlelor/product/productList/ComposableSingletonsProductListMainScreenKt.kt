/*
 * Exposes three shared composable lambdas for the product list screen. Each is created once from
 * one of the singleton objects under its own fixed key, so callers reuse one instance.
 */
package com.zenlelor.product.productList

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

public object ComposableSingletonsProductListMainScreenKt {
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
    839141483,
    false,
    ComposableSingletonsProductListMainScreenKt1
  ) as Function2<Composer, Int, Unit>

  @Suppress("UNCHECKED_CAST")
  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -1945803988,
    false,
    ComposableSingletonsProductListMainScreenKt2
  ) as Function2<Composer, Int, Unit>

  /**
   * Of the three, only this one draws anything: a 28dp close icon.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
    684071326,
    false,
    ProductListCloseIconContent
  ) as Function2<Composer, Int, Unit>
}
