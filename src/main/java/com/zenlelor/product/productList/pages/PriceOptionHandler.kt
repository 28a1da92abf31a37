/*
 * Turns a tap on a price option into a PriceOptionSelected event carrying the raw index, unchecked
 * against any list.
 */
package com.zenlelor.product.productList.pages

import com.zenlelor.product.productList.ProductListEvent

private class PriceOptionHandler(
    private val onTriggerEvent: (ProductListEvent) -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onTriggerEvent(ProductListEvent.PriceOptionSelected(index))
    }
}
