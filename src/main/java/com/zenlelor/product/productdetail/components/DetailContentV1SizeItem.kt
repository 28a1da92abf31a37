/*
 * Renders the size selector as a lazy list item by handing it the whole product detail state and
 * the event callback, so all size behaviour lives in NewProductSize.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState

class DetailContentV1SizeItem(
    private val viewState: ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {

        NewProductSize(
            viewState = viewState,
            onTriggerEvent = onTriggerEvent,
        )

    }
}
