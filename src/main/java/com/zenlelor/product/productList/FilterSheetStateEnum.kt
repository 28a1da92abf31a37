/*
 * Names three sheet states: NONE, a filter view and a sub-filter view.
 */
package com.zenlelor.product.productList

public enum class FilterSheetStateEnum {
    NONE,

    FILTER,

    SUB_FILTER,
}
