/*
 * Maps a lazy-list index to a null content type for every item, after reading the item at that
 * index.
 */
package com.zenlelor.profile.orders.updateaddress

private class OrderUpdateAddressContentType(private val items: List<Any?>) : (Int) -> Any? {
    // Items have no content type; the item is read and null is returned.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
