/*
 * Keeps three lazy-list item lambdas for the product list screen in one object: a top gap, a
 * loading row of two shimmer cards, and a single shimmer card. Each lambda is wrapped once through
 * composableLambdaInstance when the object is first touched, then exposed as lambda_1 to lambda_3
 * so every use shares the same instance.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$ProductListScreenKt` {
    // Gap above the list content
    private val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }

    // Placeholder row with two shimmer cards side by side
    private val shimmerRowItem: @Composable LazyItemScope.(Int) -> Unit = {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Both cards take weight 1f, so each gets half the row; the 2.dp end padding here plus
            // 2.dp start padding on the next card leaves a 4.dp gap between them.
            ShimmerItem(Modifier.weight(1f).padding(end = 2.dp))
            ShimmerItem(Modifier.weight(1f).padding(start = 2.dp))
        }
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * Ignores the item index and draws one ShimmerItem with its default modifier.
     */
    private val shimmerItem: @Composable LazyItemScope.(Int) -> Unit = {
        ShimmerItem()
    }

    /**
     * The cast exposes the lambda as a plain function taking the LazyItemScope receiver plus the
     * Composer and Int that composable calls pass along.
     */
    internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(248235741, false, spacerItem) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Function4 has one more parameter than lambda_1 because this lambda also receives the item
     * index.
     */
    internal val lambda_2: Function4<LazyItemScope, Int, Composer, Int, Unit> = composableLambdaInstance(1879991179, false, shimmerRowItem) as Function4<LazyItemScope, Int, Composer, Int, Unit>
    internal val lambda_3: Function4<LazyItemScope, Int, Composer, Int, Unit> = composableLambdaInstance(2025280788, false, shimmerItem) as Function4<LazyItemScope, Int, Composer, Int, Unit>
}
