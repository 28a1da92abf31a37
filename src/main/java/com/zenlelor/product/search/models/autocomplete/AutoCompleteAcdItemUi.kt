/*
 * Copies every field of a network AutoCompleteAcdItem unchanged into a UI model, and null values
 * pass through as null.
 */
package com.zenlelor.product.search.models.autocomplete

import com.zenlelor.network.product.responseModel.AutoCompleteAcdItem

data class AutoCompleteAcdItemUi(
    val name: String?,
    val url: String?,
    val type: String?,
    val count: Int?

)

fun AutoCompleteAcdItem.toUiModel(): AutoCompleteAcdItemUi {
    return AutoCompleteAcdItemUi(
        name = this.name,
        url = this.url,
        type = this.type,
        count = this.count
    )
}
