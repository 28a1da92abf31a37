/*
 * Maps a list index to a content type, which is always null. An out-of-range index still throws,
 * because the item is read.
 */
package com.zenlelor.profile.orders.refund

internal class IndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        // The item is only read; no content type is given.
        items[i]
        return null
    }
}
