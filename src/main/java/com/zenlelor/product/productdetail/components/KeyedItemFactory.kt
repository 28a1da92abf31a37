/*
 * Returns a key for an index by passing that index and items[index] to key.
 */
package com.zenlelor.product.productdetail.components

private class KeyedItemFactory<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
