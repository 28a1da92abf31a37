/*
 * Emits the same FilterRow-plus-4dp-gap content as the sticky header, but as an ordinary lazy-list
 * item. Grid mode is toggled by sending ToggleGridMode, and the row also receives the whole state
 * and onTriggerEvent for its other controls.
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

class FilterRowItem(
    private val viewState: ProductListState,
    private val onTriggerEvent: (ProductListEvent) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke() {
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
