/*
 * Renders one autocomplete row of a lazy list from its index. It takes the item at that index and
 * passes it, with the shared search state, to AutoCompleteListSection. Selection handling comes
 * from a SearchAcdSelectAction built from the keyboard controller, focus manager, event callback
 * and searchGenderId.
 */
package com.zenlelor.product.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.zenlelor.product.search.components.AutoCompleteListSection
import com.zenlelor.product.search.models.autocomplete.AutoCompleteAcdItemUi

class SearchItemContent(
    private val items: List<AutoCompleteAcdItemUi>,
    private val viewState: SearchState,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onTriggerEvent: (SearchEvent) -> Unit,
    private val searchGenderId: String
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws.
        val item = items[index]
        AutoCompleteListSection(
            viewState,
            item,
            SearchAcdSelectAction(keyboardController, focusManager, onTriggerEvent, searchGenderId)
        )
    }
}
