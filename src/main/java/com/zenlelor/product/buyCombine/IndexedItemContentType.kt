/*
 * Gives every row index a null content type, though reading items[index] first still throws for an
 * out-of-range index.
 */
package com.zenlelor.product.buyCombine

import com.zenlelor.model.productlist.ProductBanner

class IndexedItemContentType(private val items: List<List<ProductBanner>>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // Rows share no content type
        return null
    }
}
