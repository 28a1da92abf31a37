/*
 * Builds the UI model for a whole autocomplete response. Each nested list and the wcac object are
 * converted by their own toUiModel extensions, while the scalar fields are copied as they are.
 */
package com.zenlelor.product.search.models.autocomplete

import com.zenlelor.network.product.responseModel.AutoCompleteDataResponse

data class AutoCompleteDataUi(
    val autoCompletes: List<AutoCompleteItemUi>?,
    val facets: List<AutoCompleteFacetUi>?,
    val searchFacetItems: List<AutoCompleteSearchFacetItemUi>?,
    val s: String?,
    val swog: Boolean?,
    val tic: Int?,
    val wcac: AutoCompleteWcacUi?
)

fun AutoCompleteDataResponse.toUiModel(): AutoCompleteDataUi {
    return AutoCompleteDataUi(
        autoCompletes = this.autoCompletes?.mapNotNull { it?.toUiModel() },
        facets = this.facets?.mapNotNull { it?.toUiModel() },
        searchFacetItems = this.searchFacetItems?.mapNotNull { it?.toUiModel() },
        s = this.s,
        swog = this.swog,
        tic = this.tic,
        wcac = this.wcac?.toUiModel()
    )
}
