/*
 * Compares ProductCategoryDetail items by displayOrder in ascending order, so a smaller value
 * sorts earlier and equal values keep their relative placement.
 */
package com.zenlelor.product.productList

import com.zenlelor.model.productlist.ProductCategoryDetail
import kotlin.comparisons.compareValues

public class FallbackCategoryDisplayOrderComparator<T> : Comparator<ProductCategoryDetail> {

    override fun compare(a: ProductCategoryDetail, b: ProductCategoryDetail): Int =
        compareValues(a.displayOrder, b.displayOrder)
}
