/*
 * Converts a network search facet item into a UI data class, keeping every nullable value as
 * received.
 */
package com.zenlelor.product.search.models.autocomplete

import com.zenlelor.network.product.responseModel.AutoCompleteSearchFacetItem

data class AutoCompleteSearchFacetItemUi(
    val count: Int?,
    val displayOrder: Int?,
    val fid: String?,
    val index: String?,
    val isSelected: Boolean?,
    val tag: String?,
    val term: String?
)


/**
 * Arguments are positional: count and displayOrder are both Int?, so reordering them would swap
 * them silently.
 */
fun AutoCompleteSearchFacetItem.toUiModel(): AutoCompleteSearchFacetItemUi {
    return AutoCompleteSearchFacetItemUi(
        count, displayOrder, fid, index, isSelected, tag, term
    )
}
