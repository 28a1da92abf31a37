/*
 * Turns an item-based key function into an index-based one by passing items[index] to key; an
 * out-of-range index throws.
 */
package com.zenlelor.product.search.imagesearchlist

import com.zenlelor.model.productlist.ProductListColorVariantsUi

private class ColorVariantKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<ProductListColorVariantsUi>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
