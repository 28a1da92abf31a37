/*
 * Maps an index to the key of the item at that index in items.
 */
package com.zenlelor.checkout.shoppingCart.components

class LengthItemKey(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
