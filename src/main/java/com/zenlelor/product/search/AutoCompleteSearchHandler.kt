/*
 * Acts as a function taking a search term. It hides the keyboard, clears focus, and then asks for
 * a product list with the term and the stored gender id. A null term is sent as an empty string.
 */
package com.zenlelor.product.search

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class AutoCompleteSearchHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onTriggerEvent: (SearchEvent) -> Unit,
    private val searchGenderId: String,
) : (String?) -> Unit {
    override fun invoke(searchTerm: String?) {
        keyboardController?.hide()
        focusManager.clearFocus()
        onTriggerEvent(SearchEvent.ShowProductList(query = searchTerm ?: "", searchGenderId = searchGenderId))
    }
}
