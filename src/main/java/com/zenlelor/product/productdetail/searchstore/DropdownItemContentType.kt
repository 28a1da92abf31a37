/*
 * Maps a dropdown position to the content-type function's result for the item at that index,
 * possibly null.
 */
package com.zenlelor.product.productdetail.searchstore

private class DropdownItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
