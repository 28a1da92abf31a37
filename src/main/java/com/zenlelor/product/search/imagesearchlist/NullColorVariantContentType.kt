/*
 * Content-type function that returns null for any item given.
 */
package com.zenlelor.product.search.imagesearchlist

private object NullColorVariantContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
