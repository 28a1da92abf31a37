/*
 * Size 5 returns Int.MAX_VALUE; size 1 returns 1, and size 0 returns 0.
 */
package com.zenlelor.home.components

internal class PagerMaxPageCountSecond(
    private val size: Int
): () -> Int {
    // More than one page gives an effectively endless pager
    override fun invoke(): Int {
        return if (size > 1) Int.MAX_VALUE else size
    }
}
