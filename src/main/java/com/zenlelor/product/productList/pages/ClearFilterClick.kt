/*
 * Clear-filter click handler that emits one or two events, depending on the filter mode.
 */
package com.zenlelor.product.productList.pages

import com.zenlelor.product.productList.ProductListEvent

internal class ClearFilterClick(
    private val isPriceFilter: Boolean,
    private val onTriggerEvent: (ProductListEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (isPriceFilter)
            onTriggerEvent.invoke(ProductListEvent.ClearPriceFilter)
        // ClearSubFilter is sent in both modes; in price mode, ClearPriceFilter is sent first.
        onTriggerEvent.invoke(ProductListEvent.ClearSubFilter)
    }
}
