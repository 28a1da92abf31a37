/*
 * Lets callers get a key by position alone, while the key function receives both the index and the
 * item.
 */
package com.zenlelor.menu.menu.component

// Maps a list index to the key built from that index and the item at it.
class IndexedItemKeyProvider(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // An index outside items throws IndexOutOfBoundsException from the list lookup.
        return key(index, items[index])
    }

}
