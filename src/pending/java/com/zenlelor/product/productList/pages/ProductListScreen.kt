/*
 * Renders a product listing or search result as a lazy column of two-product rows, with paging,
 * scroll tracking and a scroll-to-top button. The incoming product list is chunked into pairs. The
 * list's layout info drives a derived flag that sends GetMoreData near the end, and a snapshot
 * flow feeds scroll position into a shared direction flag. One-shot effects at first composition
 * run the search helper, start collecting UI events against the shared list state, and unlock user
 * scrolling after a delay. The remembered coroutine scope, focus manager, keyboard controller and
 * chunked rows are all handed to productListItems.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.zenlelor.baseScreen
import com.zenlelor.features.product.R
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@Composable
fun ProductListScreen(
    viewState: ProductListState,
    uiEvent: SharedFlow<ProductListEvent>,
    onTriggerEvent: (ProductListEvent) -> Unit = {},
    searchQuery: String? = null,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    listState: LazyListState
) {
    // Pairs products for two-column rows: five products give [[a,b],[c,d],[e]], so the last row
    // may hold a single item. It is recomputed only when the list value changes.
    val productList: List<List<ProductBanner>> =
        remember(viewState.productList) { viewState.productList.chunked(2) }
    val controller: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    val manager: FocusManager = LocalFocusManager.current
    val screenName =
        remember(viewState.screenNameText, searchQuery) {
            // A null or blank query such as "  " falls back to the listing label built from
            // screenNameText.
            if (searchQuery.isNullOrBlank().not()) {
                "Search Screen-$searchQuery"
            } else {
                "Listing Screen-${viewState.screenNameText}"
            }
        }
    val scope: CoroutineScope = rememberCoroutineScope()
    // The list is kept across recompositions and only passed down to productListItems; this screen
    // never reads it.
    val productBanners: SnapshotStateList<ProductBanner> = remember { mutableStateListOf() }

    // Observe when we need to load more data
    val shouldLoadMore by remember(viewState.productList, viewState.isLoading, viewState.swipedLastPage) {
        // The remember keys rebuild the derived state when the loading flags change, because those
        // are captured plain values rather than snapshot reads. With 20 rows and a last visible
        // index of 15, 15 >= 20 - 5 holds. On an empty list the index defaults to 0 and 0 >= -5,
        // so it is true unless loading or on the last page.
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            (lastVisibleItem?.index ?: 0) >= listState.layoutInfo.totalItemsCount - 5 && !viewState.isLoading && !viewState.swipedLastPage
        }
    }

    // Keyed on the boolean, so the event fires once per false-to-true change, not on every scroll
    // frame.
    LaunchedEffect(key1 = shouldLoadMore) {
        if (shouldLoadMore) {
            onTriggerEvent(ProductListEvent.GetMoreData)
        }
    }

    val scrollDirectionUp = remember { mutableStateOf(true) }
    LaunchedEffect(listState) {
        // snapshotFlow re-reads the layout on each change and emits only when the triple differs
        // from the previous one.
        snapshotFlow {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            val lastItem = lastVisibleItem?.let {
                // This is true only when the final row is laid out; when nothing is visible, the
                // null falls back to false.
                it.index == listState.layoutInfo.totalItemsCount - 1
            } ?: false
            val firstItem = listState.firstVisibleItemIndex == 0
            Triple(lastItem, firstItem, listState.lastScrolledForward)
        }.collect(ScrollDirectionCollector(scrollDirectionUp))
    }

    // The button shows once the first visible row index reaches 4.
    val showScrollToTop by
        remember { derivedStateOf { listState.firstVisibleItemIndex > 3 } }

    LaunchedEffect(Unit) {
        // The search helper gets the query and event callback on the IO dispatcher, once per entry
        // into composition.
        scope.launch(Dispatchers.IO) {
            searchProducts(searchQuery, onTriggerEvent)
        }
    }

    LaunchedEffect(Unit) {
        scope.launch {
            // Collection shares listState with the LazyColumn, so the events it handles act on the
            // same list being shown.
            collectUiEvents(uiEvent, listState)
        }
    }

    // User scrolling is enabled shortly after the screen is first shown
    var userScrollEnabled by remember { mutableStateOf(false) }
    // Keyed on Unit, so scrolling stays off for the first 500 ms and is enabled once.
    LaunchedEffect(Unit) {
        delay(500)
        userScrollEnabled = true
    }

    Box(modifier = Modifier.baseScreen(viewState.isFullScreen), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            LazyColumn(
                modifier = Modifier.semantics { contentDescription = "product-list" }.fillMaxSize(),
                state = listState,
                userScrollEnabled = userScrollEnabled
            ) {
                // columnScope passes the enclosing Column receiver into the lazy list builder,
                // where only the LazyListScope receiver would otherwise be available.
                productListItems(
                    searchQuery = searchQuery,
                    viewState = viewState,
                    columnScope = this@Column,
                    productList = productList,
                    onTriggerEvent = onTriggerEvent,
                    uiEvent = uiEvent,
                    scrollDirectionUp = scrollDirectionUp,
                    productBanners = productBanners,
                    animatedVisibilityScope = animatedVisibilityScope,
                    sharedTransitionScope = sharedTransitionScope,
                    coroutineScope = scope,
                    screenName = screenName,
                    manager = manager,
                    controller = controller
                )
            }
        }

        if (showScrollToTop) {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowUp,
                contentDescription = stringResource(R.string.desc_basket),
                modifier =
                Modifier
                    .safeClickable(
                        onClick = {
                            scope.launch {
                                // Jumps without animation to row 0, which makes
                                // firstVisibleItemIndex 0 and so hides this button.
                                listState.scrollToItem(0)
                            }
                        }
                    )
                    .padding(16.dp)
                    .align(Alignment.BottomEnd)
                    .background(LocalColorsPalette.current.black800, RectangleShape)
                    .padding(12.dp),
                tint = LocalColorsPalette.current.white
            )
        }
    }
}
