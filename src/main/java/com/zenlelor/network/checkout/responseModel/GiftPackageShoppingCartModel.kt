/*
 * Holds a gift package chosen in the shopping cart, decoded from short JSON keys, with typeId as
 * the only non-nullable field.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftPackageShoppingCartModel(
    @Json(name = "ti") val typeId: String,
    @Json(name = "ifp") val imageFilePath: String?,
    @Json(name = "sfp") val stickerFilePath: String?,
    @Json(name = "ni") val noteId: String?,
    @Json(name = "nh") val noteHeader: String?,
    @Json(name = "nt") val noteText: String?
) {

    val type: GiftPackageTypeEnum?
        get() {
            // An empty or whitespace-only id returns null before any lookup.
            if (typeId.isBlank())
                return null

            // Matching is exact and case-sensitive, and an unknown id yields null rather than an
            // error.
            return GiftPackageTypeEnum.entries.firstOrNull { it.value == typeId }
        }
}
