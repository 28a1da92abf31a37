/*
 * Looks up a content type by index, applying the content type function to the item at that index.
 */
package com.zenlelor.profile.orders.refund

internal class ItemContentTypeOf(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
