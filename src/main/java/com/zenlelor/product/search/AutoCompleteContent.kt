/*
 * Draws the autocomplete results inside a lazy list item and turns its clicks into SearchEvents
 * sent through onTriggerEvent. Both clicks hide the keyboard and clear focus before sending. This
 * makes the text field give up focus before the product list or detail screen opens.
 */
package com.zenlelor.product.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.zenlelor.navigation.NavSources

internal class AutoCompleteContent(
    private val viewState: SearchState,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onTriggerEvent: (SearchEvent) -> Unit,
    private val searchGenderId: String
) {
    @Composable
    fun LazyItemScope.Content() {
        // A null autocomplete term is sent as an empty string, so ShowProductList is still
        // triggered. A product click sends the clicked value as a string to the detail screen,
        // with "Search Screen" as its source.
        AutoCompleteResultSection(
            modifier = Modifier.padding(top = 6.dp),
            autoCompleteData = viewState.autoCompleteData!!,
            onClick = {
                keyboardController?.hide()
                focusManager.clearFocus()
                val searchTerm = viewState.autoCompleteData?.s ?: ""
                onTriggerEvent(SearchEvent.ShowProductList(query = searchTerm, searchGenderId = searchGenderId))
            },
            onClickItem = {
                keyboardController?.hide()
                focusManager.clearFocus()
                onTriggerEvent(SearchEvent.NavigateNext(NavSources.NavDetailScreen(it.toString(), "Search Screen")))
            },
            model = viewState.cultureModel
        )
    }
}
