/*
 * Orders pairs ascending by their String first component, using case-sensitive natural order, and
 * ignores the second component.
 */
package com.zenlelor.product.productList

import kotlin.comparisons.compareValues

public class FilterKeyComparator<T> : Comparator<Pair<String, *>> {

    override fun compare(a: Pair<String, *>, b: Pair<String, *>): Int {
        return compareValues(a.component1(), b.component1())
    }
}
