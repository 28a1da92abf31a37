/*
 * Renders the quick-category chip row inside a lazy-list item, taking chips either from the CMS
 * list or from the state's top-bar filters. Both branches pass QuickCategoryView a callback that
 * wraps the tapped category in ProductListEvent.QuickFilterSelected and sends it through
 * onTriggerEvent. The second branch requires useCmsQuickFilters to be false, so at most one row is
 * ever drawn.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.product.productList.components.QuickCategoryView

import kotlinx.coroutines.flow.SharedFlow

class QuickFilterSection(
    private val viewState: ProductListState,
    private val onTriggerEvent: (ProductListEvent) -> Unit,
    private val uiEvent: SharedFlow<ProductListEvent>,
    private val searchQuery: String?
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        if (viewState.useCmsQuickFilters) {
            // A null CMS list becomes empty, so QuickCategoryView still renders, just with no
            // chips.
            val cmsQuickFilterList = viewState.cmsQuickFilterList ?: emptyList()
            // remember keyed on onTriggerEvent returns the same lambda across recompositions until
            // the callback itself changes, so QuickCategoryView does not get a fresh function each
            // time.
            val onQuickFilterSelected = remember(onTriggerEvent) {
                { category: ProductCategoryDetail ->
                    onTriggerEvent(ProductListEvent.QuickFilterSelected(category))
                }
            }
            QuickCategoryView(
                list = cmsQuickFilterList,
                onClickItem = onQuickFilterSelected,
                uiEvent = uiEvent,
                label = searchQuery
            )
        }
        // categoryQuickFiltersEnabled and hasShowProduct are nullable, and comparing them with
        // true treats null the same as false.
        if (viewState.categoryQuickFiltersEnabled == true &&
            viewState.hasShowProduct == true &&
            !viewState.useCmsQuickFilters
        ) {
            // Two selected filters with a null or empty query hide the row, while the same two
            // with the query "shirt" keep it visible.
            val selectedFilterCount = viewState.topBarFilters.filter { it.isSelected }.size

            // Hidden when two or more filters are selected without a search query
            if (selectedFilterCount < 2 || !searchQuery.isNullOrEmpty()) {
                val stableTopBarFilters = viewState.topBarFilters
                val onQuickFilterSelected = remember(onTriggerEvent) {
                    { category: ProductCategoryDetail ->
                        onTriggerEvent(ProductListEvent.QuickFilterSelected(category))
                    }
                }
                QuickCategoryView(
                    list = stableTopBarFilters,
                    onClickItem = onQuickFilterSelected,
                    uiEvent = uiEvent,
                    label = searchQuery
                )
            }
        }
    }
}
