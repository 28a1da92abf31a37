/*
 * Maps a list position to the key function's result for the item at that index.
 */
package com.zenlelor.product.productdetail.searchstore

private class StoreItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
