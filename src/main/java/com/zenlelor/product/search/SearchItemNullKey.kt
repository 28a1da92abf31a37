/*
 * Stateless singleton function that ignores its argument, so every call returns null.
 */
package com.zenlelor.product.search

// Default content type for list items: every item maps to null.
object SearchItemNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
