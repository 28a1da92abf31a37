/*
 * Turns an index-and-item key function into an index-only one; an index outside items throws.
 */
package com.zenlelor.product.productdetail.gallery

class ProductGalleryItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
