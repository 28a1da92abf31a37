/*
 * Wraps a set of captured values into a no-argument callback. Invoking the callback launches
 * ProductListIoWork as a coroutine on the IO dispatcher within coroutineScope. The captured values
 * are the event sink, product, listing name, state, search query and index.
 */
package com.zenlelor.product.productList.pages

import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ProductListLaunchIoAction(
    private val coroutineScope: CoroutineScope,
    private val onTriggerEvent: (ProductListEvent) -> Unit,
    private val product: ProductBanner,
    private val pdpListingName: String,
    private val viewState: ProductListState,
    private val searchQuery: String,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // invoke returns as soon as the coroutine is launched without waiting for it, and
        // cancelling coroutineScope also cancels this work.
        coroutineScope.launch(Dispatchers.IO, block = ProductListIoWork(onTriggerEvent, product, pdpListingName, viewState, searchQuery, index))
    }
}
