/*
 * Puts selected ProductCategoryDetail items ahead of unselected ones by swapping the arguments, so
 * true sorts before false.
 */
package com.zenlelor.product.productList

import com.zenlelor.model.productlist.ProductCategoryDetail
import kotlin.comparisons.compareValues

public class SelectedCategoryFirstComparator<T> : Comparator<ProductCategoryDetail> {

    override fun compare(a: ProductCategoryDetail, b: ProductCategoryDetail): Int =
        compareValues(b.isSelected, a.isSelected)
}
