/*
 * Keeps shared composable content for a second product-detail list layout: several empty slot
 * lambdas, a full-width shimmer skeleton emitted as a lazy list item, and a white loading
 * indicator for an animated visibility block, each stored once in a singleton object.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenlelor.DefactoLoading
import com.zenlelor.theme.localColorsPalette

internal object ComposableSingletonsDetailContentV2Kt {
    /**
     * Empty content fills a composable slot while drawing nothing, and lambdas 2, 3, 4 and 6 do
     * the same.
     */
    internal val lambda_1: @Composable () -> Unit = {
    }
    internal val lambda_2: @Composable () -> Unit = {
    }
    internal val lambda_3: @Composable () -> Unit = {
    }
    internal val lambda_4: @Composable () -> Unit = {
    }
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        ProductDetailShimmerSkeleton(
            modifier = Modifier.fillMaxWidth(),
        )
    }
    internal val lambda_6: @Composable () -> Unit = {
    }
    internal val lambda_7: @Composable AnimatedVisibilityScope.() -> Unit = {
        DefactoLoading(
            isLoading = true,
            color = localColorsPalette.current.white
        )
    }
}
