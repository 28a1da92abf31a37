/*
 * Holds one serializable text entry of the product detail static content.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailStaticContentItemUiModel(
    val productDetailStaticContentItemDescription: String?
)
