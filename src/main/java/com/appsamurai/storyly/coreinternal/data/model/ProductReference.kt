/*
 * Holds optional product identifiers, all defaulting to null, and copies three of them into a
 * ProductInformation.
 */
package com.appsamurai.storyly.coreinternal.data.model

internal data class ProductReference(
    val id: String? = null,
    val productId: String? = null,
    val productGroupId: String? = null,
    val itemId: String? = null
) {
    /**
     * itemId is left out of the result, and null fields pass through unchanged.
     */
    fun getLayerProductInformation(): ProductInformation {
        return ProductInformation(
            id = id,
            productId = productId,
            productGroupId = productGroupId
        )
    }
}
