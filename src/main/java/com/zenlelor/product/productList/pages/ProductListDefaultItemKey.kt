/*
 * Turns an index into a key by applying the key function to that index's item.
 */
package com.zenlelor.product.productList.pages

class ProductListDefaultItemKey(private val key: (index: Int, item: Any?) -> Any, private val items: List<Any?>) :
    Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
