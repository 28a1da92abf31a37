// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.coreinternal.data.model

/** Names the product a layer shows: the layer's id and the product's id and group. */
internal data class ProductInformation(
    val id: String? = null,
    val productId: String? = null,
    val productGroupId: String? = null
)
