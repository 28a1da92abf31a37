/*
 * Renders the similar-products carousel as one lazy-list item, but only once the state holds a
 * similar-products list. The list and its title go to the shared SimilarProductsContainer under
 * list index 1.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.product.productdetail.components.similarproducts.SimilarProductsContainer

internal class SimilarProductsItem(
    private val viewState: ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val loggedItemsMap: Map<String, List<Int>>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val similarProducts = viewState.similarProducts
        // A null list means the item composes to nothing. An empty list is still passed on.
        if (similarProducts != null) {
            // The title is firstTabTitle, or the localized "similarproducts" text when that is
            // null.
            SimilarProductsContainer(
                viewState = viewState,
                onTriggerEvent = onTriggerEvent,
                list = similarProducts,
                title = viewState.firstTabTitle ?: localRemote("similarproducts"),
                position = 1,
                loggedItemsMap = loggedItemsMap
            )
        }
    }
}
