/*
 * Renders the recommended-products carousel as a lazy-list item, using the same container as the
 * similar-products item. The caller supplies the products, and the tab title comes from the state.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.product.productdetail.components.similarproducts.SimilarProductsContainer

internal class RecommendedProductsItem(
    private val viewState: ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val products: List<ProductBanner>,
    private val loggedItemsMap: Map<String, List<Int>>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Unlike the similar-products item, this one has no null check. It uses list index 2, and
        // the title falls back to the "recommended.products" text when secondTabTitle is null.
        SimilarProductsContainer(
            viewState = viewState,
            onTriggerEvent = onTriggerEvent,
            list = products,
            title = viewState.secondTabTitle ?: localRemote("recommended.products"),
            position = 2,
            loggedItemsMap = loggedItemsMap
        )
    }
}
