/*
 * Adds a tiebreak to a given comparator: the ascending displayOrder comparison is used only when
 * the wrapped comparator reports equality.
 */
package com.zenlelor.product.productList

import com.zenlelor.model.productlist.ProductCategoryDetail
import kotlin.comparisons.compareValues

public class DisplayOrderTiebreakComparator<T>(
	private val thisThenBy: Comparator<ProductCategoryDetail>
) : Comparator<ProductCategoryDetail> {

    override fun compare(a: ProductCategoryDetail, b: ProductCategoryDetail): Int {
        val previousCompare = thisThenBy.compare(a, b)
        // For example, if both items are selected with orders 5 and 2, the wrapped comparator
        // returns zero, the result is positive, and 2 sorts first.
        return if (previousCompare != 0) previousCompare else compareValues(a.displayOrder, b.displayOrder)
    }
}
