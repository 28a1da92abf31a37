/*
 * Click handler that returns to the filter screen by emitting BackToFilterScreen through the given
 * callback.
 */
package com.zenlelor.product.productList.pages

import com.zenlelor.product.productList.ProductListEvent

internal class BackToFilterClick(private val onTriggerEvent: (ProductListEvent) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onTriggerEvent.invoke(ProductListEvent.BackToFilterScreen)
    }
}
