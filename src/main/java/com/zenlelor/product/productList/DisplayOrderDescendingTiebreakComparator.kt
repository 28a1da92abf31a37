/*
 * Adds a descending displayOrder tiebreak to a given comparator, which is consulted only when the
 * wrapped comparison returns zero.
 */
package com.zenlelor.product.productList

import com.zenlelor.model.productlist.ProductCategoryDetail
import kotlin.comparisons.compareValues

public class DisplayOrderDescendingTiebreakComparator<T>(
	private val thisThenByDescending: Comparator<ProductCategoryDetail>
) : Comparator<ProductCategoryDetail> {

    override fun compare(a: ProductCategoryDetail, b: ProductCategoryDetail): Int {
        val previousCompare = thisThenByDescending.compare(a, b)
        // Because b and a are swapped, orders 2 and 5 give a positive result, so the item with 5
        // comes first among tied items.
        return if (previousCompare != 0) previousCompare else compareValues(b.displayOrder, a.displayOrder)
    }
}
