/*
 * Turns an item-based content-type function into an index-based one by passing items[index] to
 * contentType; an out-of-range index throws.
 */
package com.zenlelor.product.search.imagesearchlist

import com.zenlelor.model.productlist.ProductListColorVariantsUi

private class ColorVariantContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<ProductListColorVariantsUi>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
