/*
 * Orders ProductCategoryDetail items with selected ones first, because comparing b's isSelected to
 * a's reverses the usual false-before-true order.
 */
package com.zenlelor.product.productList

import com.zenlelor.model.productlist.ProductCategoryDetail
import kotlin.comparisons.compareValues

public class ArabicSelectedCategoryFirstComparator<T> : Comparator<ProductCategoryDetail> {

    override fun compare(a: ProductCategoryDetail, b: ProductCategoryDetail): Int =
        compareValues(b.isSelected, a.isSelected)
}
