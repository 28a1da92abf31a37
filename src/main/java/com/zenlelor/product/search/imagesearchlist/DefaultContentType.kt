/*
 * Content-type lambda for lazy lists that gives every index the same null type.
 */
package com.zenlelor.product.search.imagesearchlist

class DefaultContentType<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is only looked up; the content type is always null
        items[index]
        // Because of the lookup, an out-of-range index still throws.
        return null
    }
}
