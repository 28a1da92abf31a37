/*
 * Pairs a sort option's name with its value; both default to null.
 */
package com.zenlelor.android.data.model

data class OrderSortOption(
    var optionName: String? = null,
    var value: String? = null
)
