/*
 * Casts the item at an index to a list and reports one fixed content type.
 */
package com.zenlelor.product.productList.pages

class ProductListItemContentType(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        items[index] as List<*>
        return "GridProductItem"
    }
}
