/*
 * Turns a key function of index and item into a key lookup by index alone over items.
 */
package com.zenlelor.profile.orders.refund

internal class IndexedItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(i: Int): Any {
        return key(i, items[i])
    }
}
