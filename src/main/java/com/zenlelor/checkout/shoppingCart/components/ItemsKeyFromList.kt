/*
 * Turns a per-item key function into a lookup by index, the form that lazy lists use for item
 * keys.
 */
package com.zenlelor.checkout.shoppingCart.components

import com.zenlelor.model.ProductDetailSizeUiModel

class ItemsKeyFromList(
    private val key: (ProductDetailSizeUiModel?) -> Any,
    private val items : List<ProductDetailSizeUiModel?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws. A null entry is passed to key unchanged.
        return key(items[index])
    }
}
