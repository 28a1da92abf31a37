/*
 * Sorts ProductCategoryDetail items by ascending displayOrder, so an item with 2 precedes one with
 * 7, and ties compare as equal.
 */
package com.zenlelor.product.productList

import com.zenlelor.model.productlist.ProductCategoryDetail
import kotlin.comparisons.compareValues

public class ArabicFallbackCategoryDisplayOrderComparator<T> : Comparator<ProductCategoryDetail> {

    override fun compare(a: ProductCategoryDetail, b: ProductCategoryDetail): Int =
        compareValues(a.displayOrder, b.displayOrder)
}
