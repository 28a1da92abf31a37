/*
 * Item key function that looks up the item at an index and returns key(index, item).
 */
package com.zenlelor.profile.orders.detail

internal class ShipmentItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
