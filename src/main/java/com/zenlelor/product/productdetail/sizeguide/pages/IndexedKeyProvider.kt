/*
 * Wraps a per-item key function in the index-based key lambda that lazy layouts expect.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

/**
 * Simple helper class which holds the provided list of items and a key producer lambda and
 * creates a lambda expression which correctly returns one or another depending on the index.
 */
class IndexedKeyProvider<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * An out-of-range index throws, and the key is computed again on every call.
     */
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
