/*
 * Content-type function that returns null for every index; an index outside items still throws.
 */
package com.zenlelor.product.productdetail.gallery

class ProductGalleryItemType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // No content type is given; the item is only read.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
