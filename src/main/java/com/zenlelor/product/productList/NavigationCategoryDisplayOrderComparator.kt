/*
 * Orders ProductCategoryDetail items by ascending displayOrder: 1 comes before 3, and equal values
 * return zero, so a stable sort keeps their input order.
 */
package com.zenlelor.product.productList

import com.zenlelor.model.productlist.ProductCategoryDetail
import kotlin.comparisons.compareValues

public class NavigationCategoryDisplayOrderComparator<T> : Comparator<ProductCategoryDetail> {

    override fun compare(a: ProductCategoryDetail, b: ProductCategoryDetail): Int =
        compareValues(a.displayOrder, b.displayOrder)
}
