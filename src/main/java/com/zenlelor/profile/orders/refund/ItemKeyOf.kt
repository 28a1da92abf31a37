/*
 * Looks up a key by index, applying the key function to the item at that index.
 */
package com.zenlelor.profile.orders.refund

internal class ItemKeyOf(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return key(items[i])
    }
}
