/*
 * Names the two states a sheet can take: NONE or COMING_SOON_LIST.
 */
package com.zenlelor.product.productList

public enum class ComingSoonSheetStateEnum {
    NONE,

    COMING_SOON_LIST,
}
