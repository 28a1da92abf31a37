/*
 * The six items of the quick-add sheet's list, in order: images, a gap, the description, the size
 * and length picker, a gap and the add-to-basket footer. Each hands its part of the state to the
 * item composable that draws it.
 */
package com.zenlelor.quickAddToBasket

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.QuickAddToBasketItem0(viewState: QuickAddToBasketState) {
    QuickAddToBasketImagesItem(viewState = viewState)
}

@Composable
internal fun LazyItemScope.QuickAddToBasketItem1() {
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * The description; a tap opens the product. showDetails tells that the sheet was opened from a
 * product page, and a sheet that is still loading counts as opened from a catalogue list, which
 * closes the sheet before navigating.
 */
@Composable
internal fun LazyItemScope.QuickAddToBasketItem2(
    viewState: QuickAddToBasketState,
    showDetails: Boolean,
    isLoading: Boolean,
    onSheetStateChanged: (Boolean) -> Unit,
    onDetailClick: (String) -> Unit,
) {
    QuickAddToBasketDescriptionItem(
        viewState = viewState,
        isFromDetail = showDetails,
        isCatalogScreen = !showDetails || isLoading,
        onToggleContent = onSheetStateChanged,
        onDetailClick = onDetailClick
    )
}

/** The size and length picker; its availability answer goes back to the caller. */
@Composable
internal fun LazyItemScope.QuickAddToBasketItem3(
    viewState: QuickAddToBasketState,
    onTriggerEvent: (QuickAddToBasketEvent) -> Unit,
    onBack: () -> Unit,
    showDetails: Boolean,
    isSizeAvailable: Boolean,
    onSizeAvailableChanged: (Boolean) -> Unit,
) {
    val isSizeAvailableState = remember { mutableStateOf(isSizeAvailable) }
    LaunchedEffect(isSizeAvailableState) {
        snapshotFlow { isSizeAvailableState.value }.collect { onSizeAvailableChanged(it) }
    }
    QuickAddToBasketSizesItem(
        viewState = viewState,
        onTriggerEvent = onTriggerEvent,
        onNavigateToMySize = onBack,
        isFromDetail = showDetails,
        isSizeAvailableState = isSizeAvailableState
    )
}

@Composable
internal fun LazyItemScope.QuickAddToBasketItem4() {
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
internal fun LazyItemScope.QuickAddToBasketItem5(
    viewState: QuickAddToBasketState,
    onTriggerEvent: (QuickAddToBasketEvent) -> Unit,
) {
    QuickAddToBasketFooterItem(viewState = viewState, onTriggerEvent = onTriggerEvent)
}
