/*
 * Renders one autocomplete suggestion by combining its name with the current search term and
 * result count, and reports the name back to the caller when tapped.
 */
package com.zenlelor.product.search.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.product.search.SearchState
import com.zenlelor.product.search.models.autocomplete.AutoCompleteAcdItemUi

@Composable
fun AutoCompleteListSection(
    viewState: SearchState,
    sfiItem: AutoCompleteAcdItemUi,
    onClickResultsItem: (String) -> Unit,
) {
    // With no autocomplete data, or no term in it, an empty term is used.
    val searchTerm = viewState.autoCompleteData?.s.orEmpty()
    val name = sfiItem.name
    // A missing count is passed on as 0.
    val resultCount = sfiItem.count ?: 0
    // Items without a name are not shown
    if (name != null) {
        val modifier = Modifier
            .padding(vertical = 14.dp, horizontal = 8.dp)

        CombineApproachWithCountText(
            modifier = modifier,
            name = name,
            query = searchTerm,
            count = resultCount,
        ) {
            // The tap hands the suggestion's own name to the caller, not the typed term.
            onClickResultsItem(name)
        }
    }
}
