/*
 * Names the product dialog states: NONE, sort, colour variant and the quick-add steps.
 */
package com.zenlelor.product.productList

public enum class ProductDialogStateEnum {
    NONE,

    SORT,

    COLOR_VARIANT,

    QUICK_ADD_TO_BASKET,

    QUICK_ADD_TO_BASKET_SUCCESS,
}
