/*
 * Size 3 yields Int.MAX_VALUE, while sizes 0 and 1 are returned unchanged.
 */
package com.zenlelor.home.components

internal class PagerMaxPageCountFirst(
    private val size: Int
): () -> Int {
    // More than one page gives an effectively endless pager
    override fun invoke(): Int {
        return if (size > 1) Int.MAX_VALUE else size
    }
}
