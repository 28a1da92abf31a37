/*
 * Draws FilterRow from the current state, followed by a 4dp gap, inside a lazy-list item. The grid
 * toggle becomes a ToggleGridMode event, and the row's other actions go straight to
 * onTriggerEvent.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.product.productList.components.FilterRow

class StickyFilterHeader(
    private val viewState: ProductListState,
    private val onTriggerEvent: (ProductListEvent) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // isSort is true when at least one sort option is checked; a checked value of null counts
        // as unchecked.
        FilterRow(
            enabled = viewState.isGridMode,
            onToggleViewMode = remember(onTriggerEvent) {
                { onTriggerEvent(ProductListEvent.ToggleGridMode) }
            },
            showSortBadge = viewState.sortList.any { it.checked == true },
            onEvent = onTriggerEvent,
            viewState = viewState
        )
        Spacer(Modifier.height(4.dp))
    }
}
