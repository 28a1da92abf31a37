/*
 * Reads a product variant from the short JSON keys n, v, o and k, then converts it to an
 * STRProductVariant in which missing strings become empty.
 */
package com.appsamurai.storyly.coreinternal.data.model

import com.appsamurai.storyly.core.data.model.product.STRProductVariant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FallbackProductVariant(
    @SerialName("n") var name: String? = null,
    @SerialName("v") var value: String? = null,
    @SerialName("o") var order: Int? = null,
    @SerialName("k") var key: String? = null
) {
    fun toSTRProductVariant(): STRProductVariant {
        return STRProductVariant(
            name = name ?: "", value = value ?: "", key = key ?: ""
        ).apply {
            // Order is copied as it is, so unlike the strings a null order stays null.
            this.order = this@FallbackProductVariant.order
        }
    }
}
