/*
 * Shows a row of style suggestion chips inside a lazy list item, with a 24dp gap above it. The
 * holder keeps the current SearchState and an event sink. invoke reads the state to decide whether
 * to draw anything at all. Each chip click becomes two SearchEvents: one for navigation and one
 * for analytics.
 */
package com.zenlelor.product.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.product.search.components.StyleSuggestionChipsSection
import com.zenlelor.product.search.models.stylesuggestion.StyleSuggestionItemUi

internal class StyleSuggestionChipsItem(
    private val viewState: SearchState,
    private val onTriggerEvent: (SearchEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Nothing is emitted, not even the spacer, when the suggestion list is empty or the
        // culture model reports Kazakhstan.
        if (viewState.styleSuggestions.isNotEmpty() && !viewState.cultureModel?.isKazakhstan.safeGetFalse()) {
            Spacer(modifier = Modifier.height(24.dp))
            // remember is keyed on onTriggerEvent, so the section gets the same click lambda
            // across recompositions. A new lambda is built only when the event sink changes.
            StyleSuggestionChipsSection(
                Modifier.padding(start = 8.dp, end = 8.dp),
                {},
                viewState.styleSuggestions,
                onItemClick = remember(onTriggerEvent) {
                    { clickedItem: StyleSuggestionItemUi ->
                        onTriggerEvent(SearchEvent.StyleSuggestionsClick(clickedItem.url.orEmpty()))
                        // This is sent after the navigation event for the same click. A null
                        // styleTitle is sent as an empty string, just as a null url is above.
                        onTriggerEvent(
                            SearchEvent.SendStyleSuggestionClickAnalytics(clickedItem.styleTitle.orEmpty())
                        )
                    }
                }
            )
        }
    }
}
