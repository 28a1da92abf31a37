/*
 * Gives a pager count of Int.MAX_VALUE for two or more items; otherwise the size itself.
 */
package com.zenlelor.home

private class PagerMaxCount(private val size: Int) : () -> Int {
    override fun invoke(): Int {
        return if (size > 1) Int.MAX_VALUE else size
    }
}
