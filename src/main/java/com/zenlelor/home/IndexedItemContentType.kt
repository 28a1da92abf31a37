/*
 * Looks up the item at the index, so an index out of range throws, and always returns null as the
 * content type.
 */
package com.zenlelor.home

private class IndexedItemContentType(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The element is only read; no content type is given.
        items[index]
        return null
    }
}
