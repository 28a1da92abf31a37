/*
 * Maps a list position to the content-type function's result for the item at that index, which may
 * be null.
 */
package com.zenlelor.product.productdetail.searchstore

private class StoreItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
