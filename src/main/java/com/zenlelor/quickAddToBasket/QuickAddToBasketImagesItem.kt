/*
 * Renders the product image strip as a lazy-list item, and emits nothing when the state has no
 * image URLs.
 */
package com.zenlelor.quickAddToBasket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.quickAddToBasket.components.ProductDetailQuickImages

@Composable
internal fun LazyItemScope.QuickAddToBasketImagesItem(
    viewState: QuickAddToBasketState
) {
    viewState.imageUrl?.let { urls ->
        ProductDetailQuickImages(list = urls)
    }
}
