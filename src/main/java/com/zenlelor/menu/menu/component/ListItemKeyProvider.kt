/*
 * Gives positional access to item keys by looking up the item and applying the key function.
 */
package com.zenlelor.menu.menu.component

// Maps a list index to the key of the item at that index.
class ListItemKeyProvider(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // An index outside items throws IndexOutOfBoundsException before the key function is
        // called.
        return key(items[index])
    }

}
