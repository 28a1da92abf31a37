/*
 * Deserializes the "products" key into a list, which stays null when the key is missing.
 */
package com.appsamurai.storyly.coreinternal.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FallbackProductData(
    @SerialName("products")
    var products: List<FallbackProduct>? = null
)
