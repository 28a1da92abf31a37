/*
 * Wraps a per-item content type function in an index-based lambda for lazy layouts.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

/**
 * Simple helper class which holds the provided list of items and a content type producer lambda and
 * creates a lambda expression which correctly returns one or another depending on the index.
 */
class IndexedContentTypeProvider<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * A null result from contentType is returned as it is, and an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
