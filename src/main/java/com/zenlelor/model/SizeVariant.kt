/*
 * Holds one serializable size variant with optional size lists, and compares and hashes it by
 * mainSize alone, so variants whose lists differ still count as duplicates in sets and maps.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

@Serializable
data class SizeVariant(
    val mainSize: String? = null,
    val sizes: List<ProductDetailSizeUiModel?>? = null,
    val sizes2: List<ProductSubLengths?>? = null
) {
    // Variants are identified by their main size only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeVariant) return false
        return mainSize == other.mainSize
    }

    /**
     * A null mainSize hashes to 0, which agrees with equals because two variants with null
     * mainSize are equal.
     */
    override fun hashCode(): Int = mainSize?.hashCode() ?: 0
}
