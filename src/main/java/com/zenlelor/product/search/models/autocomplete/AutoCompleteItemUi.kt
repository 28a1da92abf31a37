/*
 * Converts a network autocomplete item into a UI data class, field for field.
 */
package com.zenlelor.product.search.models.autocomplete

import com.zenlelor.network.product.responseModel.AutoCompleteItem

data class AutoCompleteItemUi(
    val c0: String?,
    val imageUrl: String?,
    val label: String?,
    val productVariantIndex: Int?,
    val title: String?,
    val url: String?
)

/**
 * Arguments are positional, so reordering constructor fields would silently swap values of the
 * same type.
 */
fun AutoCompleteItem.toUiModel(): AutoCompleteItemUi {
    return AutoCompleteItemUi(
        c0, imageUrl, label, productVariantIndex, title, url
    )
}
