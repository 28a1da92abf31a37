/*
 * Adapts a key function that takes an index and an item into a lookup that takes only the index.
 */
package com.zenlelor.checkout.favorite

class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?> ) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
