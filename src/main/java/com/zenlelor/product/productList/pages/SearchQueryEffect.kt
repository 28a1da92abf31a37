/*
 * Sends the list-view event once when a suspending effect runs with no search query.
 */
package com.zenlelor.product.productList.pages

import com.zenlelor.product.productList.ProductListEvent

/**
 * Handles search query state changes.
 * Sends a product list view event when the search query is cleared or null.
 * 
 * @param searchQuery The current search query. If null or empty, triggers a product list view event.
 * @param onTriggerEvent Callback to trigger events
 */
internal suspend fun searchQueryEffect(
    searchQuery: String?,
    onTriggerEvent: (ProductListEvent) -> Unit
) {
    // A null or "" query sends the event, but a query of only spaces does not, because
    // isNullOrEmpty does not treat whitespace as empty.
    if (searchQuery.isNullOrEmpty()) {
        onTriggerEvent(ProductListEvent.SendProductListViewEvent)
    }
}
