/*
 * Shows ProductListMainScreen for previews, using a fixed mock state and a shared transition scope
 * set at construction.
 */
package com.zenlelor.product.productList

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ProductListMainScreenPreviewContent(
    private val mockState: ProductListState,
    private val sharedTransitionScope: SharedTransitionScope
) {
    @Composable
    fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        ProductListMainScreen(
            viewState = mockState,
            uiEvent = MutableSharedFlow<ProductListEvent>(),
            animatedVisibilityScope = animatedVisibilityScope,
            sharedTransitionScope = sharedTransitionScope,
            listState = rememberLazyListState()
        )
    }
}
