/*
 * Gives a null content type for every index of items.
 */
package com.zenlelor.home.components

class PageContentItemContentType(
    private val items: List<Any?>
) : (Int) -> Nothing? {
    override fun invoke(index: Int): Nothing? {
        // Reading the item makes an out-of-range index throw.
        items[index]
        return null
    }

}
