/*
 * Builds the lazy list for a product listing screen from its state. The list holds a header or
 * search label, the filters, an optional shown-products block with a bar, then loading
 * placeholders, an empty message, grid rows or single cards, and a footer. The scroll direction
 * lives in a MutableState that setScrollDirectionUp writes and buildProductListItems reads. Items
 * appear on screen in the order they are added.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productList.ProductListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

// State accessors for the screen's boolean flags, and the builder that fills the lazy list
// with the product sections.
fun setScrollDirectionUp(state: MutableState<Boolean>, isUp: Boolean) {
    state.value = isUp
}

private fun isScrollDirectionUp(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun readFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun buildProductListItems(
    textState: String?,
    viewModel: ProductListState,
    column: ColumnScope,
    list: List<List<ProductBanner>>,
    action: (ProductListIntent) -> Unit,
    uiEvent: SharedFlow<ProductListUiEvent>,
    scrollDirectionUp: MutableState<Boolean>,
    logged: SnapshotStateList<String?>,
    ani: AnimatedVisibilityScope,
    shared: SharedTransitionScope,
    scope: CoroutineScope,
    screenName: String,
    focus: FocusManager,
    keyboard: SoftwareKeyboardController?,
    plan: LazyListScope
) {
    // A null textState marks the plain listing and shows the header; a non-blank textState shows
    // the search item instead, and a blank one shows neither.
    if (textState == null) {
        plan.item {
            ProductListItemHeader(viewModel, action)
        }
    }

    if (textState != null && !textState.isBlank()) {
        plan.item {
            ProductListItemSearch(viewModel, textState)
        }
    }

    // Filters are added in every state, including during loading and when no products are found.
    plan.item {
        ProductListItemFilters(viewModel, action, uiEvent, textState)
    }

    // Comparing with true means any other value skips the shown block, its divider and the bar
    // together.
    if (viewModel.hasShowProduct == true) {
        plan.item {
            ProductListItemShown(viewModel)
        }
        plan.item {
            HomeDivider()
        }

        // While scrolling up the bar sticks to the top, otherwise it scrolls with the list
        if (isScrollDirectionUp(scrollDirectionUp)) {
            plan.stickyHeader {
                ProductListStickyHeader(viewModel, action)
            }
        } else {
            plan.item {
                ProductListItemBar(viewModel, action)
            }
        }
    }

    // While the first load runs, exactly two placeholders stand in for products, shaped for grid
    // or list mode, and the empty check below is never reached.
    if (viewModel.isFirstInitialLoading) {
        if (viewModel.isGridMode) {
            plan.items(count = 2, key = null, contentType = null) {
                ProductListInitialLoadingGridItemLoader()
            }
        } else {
            plan.items(2, null, null) {
                ProductListInitialLoadingItemLoader()
            }
        }
    } else {
        if (viewModel.totalProductCount == 0) {
            plan.item {
                ProductListEmpty(viewModel)
            }
        } else {
            if (viewModel.isGridMode) {
                // Built once from the column's weight and shared by every grid row, leaving 8 dp
                // below each row.
                val spacingModifier = with(column) { Modifier.weight(1f) }
                    .fillMaxHeight(1f)
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)

                // All grid rows share one constant content type, so the list can reuse a row's
                // layout for any other row.
                plan.items(
                    list.size,
                    { rowIndex ->
                        val first = list[rowIndex]
                        // Keys combine the row index with the variant index of the row's first two
                        // products, falling back to fixed text. For example, row 3 holding one
                        // product becomes grid_row_3_<its index>_empty_second_3_1. The row index
                        // keeps keys distinct even when the same products repeat.
                        val first1 = first.firstOrNull()
                        val key = first1?.productVariantIndex ?: ("empty_first_${rowIndex}_0")
                        val orNull = first.getOrNull(1)
                        val key2 = orNull?.productVariantIndex ?: ("empty_second_${rowIndex}_1")

                        "grid_row_${rowIndex}_${key}_$key2"
                    },
                    { "grid_row_layout" }
                ) { rowIndex ->
                    val row = list[rowIndex]
                    ProductListGridRow(
                        rowIndex = rowIndex,
                        productPair = row,
                        logged = logged,
                        textState = textState,
                        viewModel = viewModel,
                        action = action,
                        modifier = spacingModifier,
                        animatedVisibilityScope = ani,
                        sharedTransitionScope = shared,
                        scope = scope,
                        screenName = screenName
                    )
                }
            } else {
                val products = viewModel.productList
                // Single mode reads productList directly instead of the paired rows. Each key
                // joins the variant index with the position, so repeated variants still get
                // distinct keys.
                plan.items(
                    products.size,
                    { index ->
                        "single_${products[index].productVariantIndex}_$index"
                    }
                ) { index ->
                    val product = products[index]
                    ProductListCardItem(
                        index = index,
                        product = product,
                        viewModel = viewModel,
                        action = action,
                        animatedVisibilityScope = ani,
                        sharedTransitionScope = shared,
                        logged = logged,
                        textState = textState,
                        scope = scope,
                        screenName = screenName
                    )
                }
            }
        }
    }

    // The footer always closes the list, after the loading, empty or product content, and receives
    // the focus manager and keyboard controller.
    plan.item {
        ProductListItemFooter(viewModel, focus, keyboard, action)
    }
}
