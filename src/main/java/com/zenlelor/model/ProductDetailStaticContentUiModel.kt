/*
 * Serializable UI holder pairing a static-content section name with its list of items.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailStaticContentUiModel(
    val productDetailStaticContent: List<ProductDetailStaticContentItemUiModel?>? = emptyList(),
    val productDetailStaticContentName: String? = ""
)
