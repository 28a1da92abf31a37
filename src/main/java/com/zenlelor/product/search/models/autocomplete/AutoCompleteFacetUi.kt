/*
 * Converts a network facet into a UI model, renaming facetKey and facetName to fk and fn and
 * mapping its nested search facet items.
 */
package com.zenlelor.product.search.models.autocomplete

import com.zenlelor.network.product.responseModel.AutoCompleteFacetItem

data class AutoCompleteFacetUi(
    val displayOrder: Int?,
    val fk: String?,
    val fn: String?,
    val fid: String?,
    val sfi: List<AutoCompleteSearchFacetItemUi>?
)

fun AutoCompleteFacetItem.toUiModel(): AutoCompleteFacetUi {
    return AutoCompleteFacetUi(
        displayOrder = this.displayOrder,
        fk = this.facetKey,
        fn = this.facetName,
        fid = this.fid,
        sfi = this.searchFacetItems?.map { it.toUiModel() }
    )
}
