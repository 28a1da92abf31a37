/*
 * Maps an index to the content type of the item at that index in items.
 */
package com.zenlelor.checkout.shoppingCart.components

class LengthItemContentType(
    private val contentType: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
