/*
 * Serializable model of one product size option; selection and stock flags are mutable, while
 * identity rests on the size id alone.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailSizeUiModel(
    val productVariantSizeDisplayOrder: Int? = null,
    val productVariantSizeId: String? = null,
    var productVariantSubLenght: String? = null,
    var productVariantSubSize: String? = null,
    var productVariantSizeName: String? = null,
    var isSelected: Boolean = false,
    var isAvailable: Boolean = true,
    var productVariantSizeQuantity: Int? = null,
    val skuId: Int? = null,
    val productVariantMatrixModel: List<ProductVariantMatrixUiModel>? = emptyList(),
    var outOfStock: Boolean = false,
    val productVariantMatrixIndex: String? = null,
    val productVariantMatrixId: String? = null,
    var subLengths: SizeVariant? = null,
    val isInComingProduct: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetailSizeUiModel) return false

        // Only the id is compared, so copies differing in selection or stock are equal, as are two
        // with null ids.
        return productVariantSizeId == other.productVariantSizeId
    }

    override fun hashCode(): Int {
        // Hashes the id alone to match equals; a null id gives 0.
        return productVariantSizeId.hashCode()
    }
}
