/*
 * Shows the color picker as a lazy list item only when the product has more than one color, and
 * passes the selected color and the event callback through unchanged.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState

class DetailContentV1ColorsItem(
    private val viewState: ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // With zero or one color, nothing is emitted, so the item draws no content at all.
        if (viewState.colors.orEmpty().size > 1) {
            NewProductColors(
                colors = viewState.colors.orEmpty(),
                selectedColorName = viewState.selectedColor,
                onTriggerEvent = onTriggerEvent
            )
        }
    }
}
