/*
 * Row content-type lookup that reads items[index], throwing on an out-of-range index, and always
 * returns null.
 */
package com.zenlelor.product.buySimilar

import com.zenlelor.model.productlist.ProductBanner

class BuySimilarItemContentType(
    private val items: List<List<ProductBanner>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
