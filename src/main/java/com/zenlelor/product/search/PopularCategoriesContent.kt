/*
 * Draws the popular category chips under a header and turns a chip click into a product list
 * search for that category's name. Like the other search sections, it hides the keyboard and
 * clears focus before sending the event. The search is tagged with the screen's gender id.
 */
package com.zenlelor.product.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.search.components.CategoryTitleWithIcon
import com.zenlelor.product.search.components.PopularCategoryChipsSection

internal class PopularCategoriesContent(
    private val viewState: SearchState,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onTriggerEvent: (SearchEvent) -> Unit,
    private val searchGenderId: String
) {
    @Composable
    fun LazyItemScope.Content() {
        // Nothing is drawn, not even the spacer, when popularCategories is empty or when
        // safeGetFalse gives true for the culture model's isKazakhstan value.
        if(viewState.popularCategories.isNotEmpty() && !viewState.cultureModel?.isKazakhstan.safeGetFalse()) {
            Spacer(modifier = Modifier.height(12.dp))
            // A category whose popularSearchName is null starts a search with an empty string
            // instead of being skipped.
            PopularCategoryChipsSection(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp),
                header = { CategoryTitleWithIcon(localRemote("popular.search"), R.drawable.ic_fire) },
                items = viewState.popularCategories,
                onItemClick = { popularSearchItemUi ->
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    onTriggerEvent(
                        SearchEvent.ShowProductList(
                            query = popularSearchItemUi.popularSearchName ?: "",
                            searchGenderId = searchGenderId
                        )
                    )
                }
            )
        }
    }
}
