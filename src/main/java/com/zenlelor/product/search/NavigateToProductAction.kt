/*
 * A callable click handler that asks the search screen to open the detail screen of one recently
 * visited product.
 */
package com.zenlelor.product.search

import com.zenlelor.localStorage.model.LastVisitedProduct
import com.zenlelor.navigation.NavSources

internal class NavigateToProductAction(
    private val onTriggerEvent: (SearchEvent) -> Unit,
    private val product: LastVisitedProduct
) : () -> Unit {
    override operator fun invoke() {
        // The product's variant index is sent as a string, together with the fixed source label
        // "Search Screen".
        onTriggerEvent(
            SearchEvent.NavigateNext(
                NavSources.NavDetailScreen(
                    product.productVariantIndex.toString(),
                    "Search Screen"
                )
            )
        )
    }
}
