/*
 * A callable click handler for one autocomplete suggestion row on the search screen: it hides the
 * keyboard and opens the product list for the suggestion's name.
 */
package com.zenlelor.product.search

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class SearchAcdSelectAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onTriggerEvent: (SearchEvent) -> Unit,
    private val searchGenderId: String
) : (String) -> Unit {
    override operator fun invoke(name: String) {
        keyboardController?.hide()
        focusManager.clearFocus()
        onTriggerEvent(SearchEvent.ShowProductList(query = name, searchGenderId = searchGenderId))
    }
}
