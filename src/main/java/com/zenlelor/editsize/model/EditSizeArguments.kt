/*
 * Optional string identifiers for the size-edit flow; each one defaults to null when it is not
 * supplied.
 */
package com.zenlelor.editsize.model

data class EditSizeArguments(
    val productVariantIndex: String? = null,
    val shoppingCartItemId: String? = null,
    val productLongCode: String? = null,
    val productVariantMatrixId: String? = null
)
