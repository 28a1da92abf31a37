/*
 * Holds one sort option: its label, its value and a nullable checked flag.
 */
package com.zenlelor.model.productlist

data class ProductSorting(
    val name: String,
    val value: String,
    var checked: Boolean? = false,
)
