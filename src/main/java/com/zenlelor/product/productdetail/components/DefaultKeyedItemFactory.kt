/*
 * Returns a key for an index by calling key with that index and items[index].
 */
package com.zenlelor.product.productdetail.components

private class DefaultKeyedItemFactory<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
