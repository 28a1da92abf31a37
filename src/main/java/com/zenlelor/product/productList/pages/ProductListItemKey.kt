/*
 * Wraps a key function so the lazy list can look up keys by index alone.
 */
package com.zenlelor.product.productList.pages

class ProductListItemKey(private val key: (index: Int, item: Any?) -> Any, private val items: List<Any?>) :
    Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
