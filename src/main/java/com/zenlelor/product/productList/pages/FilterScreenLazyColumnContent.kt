/*
 * Fills a lazy column with the filter screen's category rows. Applied to a LazyListScope, it emits
 * one full-width, padded row per entry in the state's tempProductCategories. A row's filter-key
 * callback becomes an OpenSubFilter event that carries that key and the row's position.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState

private class FilterScreenLazyColumnContent(
    private val viewState: ProductListState,
    private val onTriggerEvent : (ProductListEvent) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The index comes from itemsIndexed, so it is the category's position in
        // tempProductCategories when the rows are built.
        lazyColumn.itemsIndexed(viewState.tempProductCategories) { index, item ->
            Content(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 18.dp),
                categories = item,
                onOpenSubFilter = { filterKey ->
                    onTriggerEvent(
                        ProductListEvent.OpenSubFilter(
                            filterKey,
                            index
                        )
                    )
                },
                viewState = viewState
            )
        }
    }
}

/**
 * Adds the filter screen's category rows to the receiving lazy column.
 */
fun LazyListScope.filterListItems(
    viewState: ProductListState,
    onTriggerEvent: (ProductListEvent) -> Unit
) = FilterScreenLazyColumnContent(viewState, onTriggerEvent).invoke(this)
