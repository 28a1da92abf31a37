/*
 * Renders the size and length picker as a lazy-list item. It chooses which stock list to show and
 * writes the picker's availability answer into a state owned by the caller.
 */
package com.zenlelor.quickAddToBasket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.quickAddToBasket.components.ProductSizeView
import com.zenlelor.theme.localColorsPalette

@Composable
internal fun LazyItemScope.QuickAddToBasketSizesItem(
    viewState: QuickAddToBasketState,
    onTriggerEvent: (QuickAddToBasketEvent) -> Unit,
    onNavigateToMySize: () -> Unit,
    isFromDetail: Boolean,
    isSizeAvailableState: MutableState<Boolean>
) {
    val sizes = viewState.sizes ?: return
    // Every length entry is forced to selected and in stock, so this fallback list never shows a
    // disabled or unselected length.
    val sizeStock = viewState.length?.map { it?.copy(isSelected = true, outOfStock = false) }
    // Prefers the sub-length sizes of the first product size marked selected. If no size is
    // selected or any link in this chain is null, the forced length list is used instead.
    val sizeStockFromProduct = sizes.productDetailSize
        ?.firstOrNull { it?.isSelected == true }
        ?.subLengths
        ?.sizes2
    val stockItems = sizeStockFromProduct ?: sizeStock

    // The remembered lambdas keep the same identity across recompositions. The availability
    // callback has no remember keys, so it keeps writing to the MutableState that was passed on
    // first composition.
    ProductSizeView(
        sizes = sizes,
        list = stockItems?.filterNotNull(),
        isSizeAvailable = remember { { isSizeAvailable: Boolean -> isSizeAvailableState.value = isSizeAvailable } },
        isProductSizeSelectionInvalid = viewState.isStockError,
        onTriggerEventQuick = onTriggerEvent,
        onTriggerEventEdit = {},
        modifier = Modifier
            .fillMaxWidth()
            .background(localColorsPalette.current.gray50New)
            .padding(horizontal = 12.dp),
        onNavigateToMySizeClick = remember(onNavigateToMySize) { { onNavigateToMySize() } },
        showSizeChart = !isFromDetail
    )
}
