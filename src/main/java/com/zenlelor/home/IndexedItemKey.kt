/*
 * Builds a key by passing the index and the item at that index to key; an index out of range
 * throws.
 */
package com.zenlelor.home

private class IndexedItemKey(
    private val key: (Int?, Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
