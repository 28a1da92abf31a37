/*
 * Pairs each grid layout with an integer key that differs from its ordinal.
 */
package com.zenlelor.product.productList

public enum class GridLayoutType(public val key: Int) {
    TWO_BY_TWO(key = 2),
    SINGLE(key = 3),
    ONE_BY_FOUR(key = 1),
}
