/*
 * Returns a null content type for every in-range index; an out-of-range index throws.
 */
package com.zenlelor.checkout.favorite

class ItemsIndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
