/*
 * Reads the item at an index, then reports no content type.
 */
package com.zenlelor.product.productList.pages

class ProductListDefaultItemType(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
