/*
 * Adapts a two-argument key function into an index-only one by first looking up the item at that
 * index.
 */
package com.zenlelor.product.productList.pages

private class ItemKeyLookup(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
