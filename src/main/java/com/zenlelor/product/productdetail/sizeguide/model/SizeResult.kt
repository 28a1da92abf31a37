/*
 * Holds one size result of a given type, with its title and result text.
 */
package com.zenlelor.product.productdetail.sizeguide.model

data class SizeResult(
    val type: SizeResultTypeEnum,
    val title: String = "",
    val result: String = ""
)
