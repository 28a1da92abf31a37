/*
 * Moves the pager by calling arrowScroll in the given direction count times, three by default.
 */
package com.zenlelor.android.utils.extention

import androidx.viewpager.widget.ViewPager

fun ViewPager.scroll(direction: Int, count: Int = 3) {
    for (x in 1..count) {
        arrowScroll(direction)
    }
}

fun ViewPager.scrollTriple(direction: Int) = scroll(direction, 3)
