/*
 * Plain holder of a nullable index and three untyped nullable values.
 */
package com.zenlelor.network.shoppingCart.model

data class Category(
    val categoryIndex: Int?,
    val displayOrder: Any?,
    val categoryName: Any?,
    val abVariantId: Any?
)
