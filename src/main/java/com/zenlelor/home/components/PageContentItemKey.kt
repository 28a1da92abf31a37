/*
 * Turns an (index, item) key function into an index-only key function over items.
 */
package com.zenlelor.home.components

class PageContentItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
