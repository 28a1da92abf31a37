/*
 * Serializable holder of numeric and alphanumeric size strings, for both lower and upper.
 */
package com.zenlelor.product.productdetail.sizeguide.model

import kotlinx.serialization.Serializable

@Serializable
data class SizeResultModel(
    val sizeUpperNumeric: String,
    val sizeUpperAlphanumeric: String,
    val sizeLowerNumeric: String,
    val sizeLowerAlphanumeric: String
)
