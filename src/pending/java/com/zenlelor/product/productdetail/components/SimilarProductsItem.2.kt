/*
 * Lazy-list item that shows a block of similar products. It hands the screen state, event
 * callback, product list and logged-items map to SimilarProductsContainer. The item scope it
 * receives is not used.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.product.productdetail.components.similarproducts.SimilarProductsContainer

private class SimilarProductsItem(
    private val viewState: ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent)-> Unit,
    private val insiderProducts: List<ProductBanner>,
    private val loggedItemsMap: Map<String, List<Int>>?,
) : @Composable LazyItemScope.()-> Unit {
    @Composable
    override fun invoke(thisItem: LazyItemScope) {
        // The block's title is the state's second tab title, or a localized string looked up by
        // key when that is null. The literal 2 is passed positionally to the container.
        SimilarProductsContainer(
            viewState,
            onTriggerEvent,
            insiderProducts,
            viewState.secondTabTitle ?: localRemote("recommended.products"), 2, loggedItemsMap = loggedItemsMap
        )
    }
}
