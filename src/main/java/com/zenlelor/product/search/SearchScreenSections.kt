/*
 * The sections of the search list: autocomplete header and rows, the search bar, the recent
 * searches with their divider, the chat tags, popular categories, style suggestions and the last
 * visited products. Each composes, inside the list item the screen opens, the item body the tree
 * keeps for it.
 */
package com.zenlelor.product.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zenlelor.product.search.components.AutoCompleteListSection
import com.zenlelor.product.search.models.autocomplete.AutoCompleteAcdItemUi

@Composable
internal fun LazyItemScope.SearchAutoCompleteHeader(
    viewState: SearchState,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onTriggerEvent: (SearchEvent) -> Unit,
    searchGenderId: String,
) {
    // A new AutoCompleteContent is built with the current arguments on every recomposition. Its
    // Content is then called with that object as receiver, inside this item's LazyItemScope.
    with(AutoCompleteContent(viewState, keyboardController, focusManager, onTriggerEvent, searchGenderId)) { Content() }
}

/** One autocomplete suggestion; a tap searches for the suggestion's name. */
@Composable
internal fun SearchAutoCompleteItem(
    item: AutoCompleteAcdItemUi,
    viewState: SearchState,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onTriggerEvent: (SearchEvent) -> Unit,
    searchGenderId: String,
) {
    // AutoCompleteListSection reports the tapped suggestion's name. The keyboard is hidden and
    // focus cleared before ShowProductList is sent, which is the same order SearchAcdSelectAction
    // uses with the same four values.
    AutoCompleteListSection(viewState, item) { name ->
        keyboardController?.hide()
        focusManager.clearFocus()
        // The gender id comes from the caller, not from viewState, so the caller decides which
        // gender the product list is searched in.
        onTriggerEvent(SearchEvent.ShowProductList(query = name, searchGenderId = searchGenderId))
    }
}

@Composable
internal fun LazyItemScope.SearchHeaderTop(
    onTriggerEvent: (SearchEvent) -> Unit,
    viewState: SearchState,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
) {
    // Unlike the autocomplete, recent-search and category sections, the search bar is given no
    // searchGenderId.
    with(SearchBarContent(onTriggerEvent, viewState, keyboardController, focusManager)) { Content() }
}

@Composable
internal fun LazyItemScope.SearchRecentDivider() {
    // The divider is only 18dp of empty space. No line is drawn.
    Spacer(modifier = Modifier.height(18.dp))
}

@Composable
internal fun LazyItemScope.SearchRecentSearches(
    viewState: SearchState,
    searchGenderId: String,
    onTriggerEvent: (SearchEvent) -> Unit,
) {
    with(RecentSearchesContent(viewState, searchGenderId, onTriggerEvent)) { Content() }
}

@Composable
internal fun LazyItemScope.SearchDehaSection(
    onTriggerEvent: (SearchEvent) -> Unit,
    dehaTags: List<String>,
) {
    // The chat tags are passed in as their own list rather than read from viewState, so the caller
    // picks which tags appear.
    with(DfChatContent(onTriggerEvent, dehaTags)) { Content() }
}

@Composable
internal fun LazyItemScope.SearchCategorySection(
    viewState: SearchState,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onTriggerEvent: (SearchEvent) -> Unit,
    searchGenderId: String,
) {
    // The categories get the keyboard controller and focus manager, like the autocomplete header,
    // so a tap inside them can close the keyboard before searching.
    with(PopularCategoriesContent(viewState, keyboardController, focusManager, onTriggerEvent, searchGenderId)) {
        Content()
    }
}

@Composable
internal fun LazyItemScope.SearchFooterSection(
    viewState: SearchState,
    onTriggerEvent: (SearchEvent) -> Unit,
) {
    // StyleSuggestionChipsItem(...) gives back something callable, which is invoked at once with
    // this LazyItemScope. The sections above use a with-block instead.
    StyleSuggestionChipsItem(viewState, onTriggerEvent)(this)
}

@Composable
internal fun LazyItemScope.SearchBottomSection(
    viewState: SearchState,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    onTriggerEvent: (SearchEvent) -> Unit,
) {
    // The focus manager comes before the keyboard controller here, which is the reverse of the
    // other sections. This matches the parameter order of LastVisitedSection.
    LastVisitedSection(viewState, focusManager, keyboardController, onTriggerEvent)(this)
}
