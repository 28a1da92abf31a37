/*
 * Keeps fixed composable content for a lazy product-detail list in one object: spacer items that
 * add vertical gaps and a white loading indicator for an animated visibility block, each built
 * once and shared.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.DefactoLoading
import com.zenlelor.theme.localColorsPalette

internal object ComposableSingletonsDetailContentKt {
    /**
     * The receiver is LazyItemScope, so these spacers can only be emitted as lazy list item
     * content.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(70.dp))
    }
    /**
     * The loading indicator is always enabled here, so whether it shows is left to the surrounding
     * animated visibility.
     */
    internal val lambda_3: @Composable AnimatedVisibilityScope.() -> Unit = {
        DefactoLoading(
            isLoading = true, color = localColorsPalette.current.white,
        )
    }
}
