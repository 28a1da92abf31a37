/*
 * Adapts a two-argument key function into a row-index key function by passing that row's banners
 * along.
 */
package com.zenlelor.product.buySimilar

import com.zenlelor.model.productlist.ProductBanner

class BuySimilarItemKey(
    private val key: (Int, List<ProductBanner>) -> Any,
    private val items: List<List<ProductBanner>>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index,items[index])
    }
}
