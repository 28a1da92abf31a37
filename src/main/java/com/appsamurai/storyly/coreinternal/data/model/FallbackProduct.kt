// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.coreinternal.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A product kept with a widget's local data, used when the product feed cannot be reached. */
@Serializable
internal data class FallbackProduct(
    @SerialName("id") var productId: String? = null,
    @SerialName("g_id") var productGroupId: String? = null,
    @SerialName("t") var title: String? = null,
    @SerialName("u") var url: String? = null,
    @SerialName("p") var price: Float? = null,
    @SerialName("sp") var salesPrice: Float? = null,
    @SerialName("c") var currency: String? = null,
    @SerialName("i") var imageUrls: List<String>? = null,
    @SerialName("var") var variants: List<FallbackProductVariant>? = null
)
