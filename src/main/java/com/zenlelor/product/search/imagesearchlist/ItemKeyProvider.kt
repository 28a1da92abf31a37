/*
 * Adapts an (index, item) key function into an index-only key lambda for lazy lists.
 */
package com.zenlelor.product.search.imagesearchlist

class ItemKeyProvider<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside items throws instead of producing a key.
        return key(index, items[index])
    }
}
