/*
 * Draws the list header from the screen state, and its back action is passed up as a navigate-back
 * event.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.product.productList.components.HeaderView

internal class ProductListHeaderItem(
    private val viewState: ProductListState,
    private val onTriggerEvent: (ProductListEvent) -> Unit,
) {
    /**
     * Declared as an extension on LazyItemScope, so it can only be called from inside a lazy list
     * item.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        HeaderView(
            viewState.screenNameText,
            remember(onTriggerEvent) { { onTriggerEvent(ProductListEvent.NavigateBack) } },
            viewState.productListCatalogHeaderEnabled,
        )
    }
}
