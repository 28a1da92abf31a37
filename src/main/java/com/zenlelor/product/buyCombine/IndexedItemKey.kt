/*
 * Turns an (index, row) key function into an index-only key lambda by looking up each row in
 * items.
 */
package com.zenlelor.product.buyCombine

import com.zenlelor.model.productlist.ProductBanner

class IndexedItemKey(
    private val key: (index: Int, item: List<ProductBanner>) -> Any,
    private val items: List<List<ProductBanner>>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
