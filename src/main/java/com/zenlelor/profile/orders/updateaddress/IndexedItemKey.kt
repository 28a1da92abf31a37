/*
 * Turns an (index, item) key function into an index-only key; an index outside items throws.
 */
package com.zenlelor.profile.orders.updateaddress

class IndexedItemKey(
    private val key: (index: Int, item: Any) -> Any, private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
