/*
 * Sorts ProductCategoryDetail items by name with compareValues, which puts null names first. Any
 * other input type throws ClassCastException.
 */
package com.zenlelor.product.productList

import com.zenlelor.model.productlist.ProductCategoryDetail

class ProductCategoryDetailNameComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val left = o1 as ProductCategoryDetail
        val right = o2 as ProductCategoryDetail
        return compareValues(left.name, right.name)
    }
}
