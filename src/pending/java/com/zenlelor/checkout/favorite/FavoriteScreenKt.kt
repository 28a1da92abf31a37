/*
 * Fills a lazy grid with favorite product cells and handles the continue-shopping action.
 * favoriteScreenItems emits one FavoriteScreenItem per entry of state.favoritesList, handing each
 * cell the event callback, the shared loggedItems list and the coroutine scope.
 * favoriteScreenContinueShopping clears input before sending the ContinueShopping event.
 */
package com.zenlelor.checkout.favorite

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

// Builds the favorites grid items.
private fun favoriteScreenItems(
    state: FavoriteViewState,
    onTriggerEvent: (FavoriteViewEvent) -> Unit,
    loggedItems: SnapshotStateList<FavoriteItemUi>,
    shouldShowSubmitButton: Boolean,
    scope: CoroutineScope,
    itemsScope: LazyGridScope
) {
    val items = state.favoritesList
    // The key joins the variant id, the variant index and a random UUID.
    val key: (index: Int, item: FavoriteItemUi) -> Any = { _, item ->
        "favorite_${item.productVariantId}_${item.productVariantIndex}_${UUID.randomUUID()}"
    }
    // Each cell gets the whole list and its own index as well as the item.
    itemsScope.itemsIndexed(
        items = items,
        key = key,
    ) { index, item ->
        FavoriteScreenItem(
            items = items,
            state = state,
            index = index,
            item = item,
            onTriggerEvent = onTriggerEvent,
            loggedItems = loggedItems,
            shouldShowSubmitButton = shouldShowSubmitButton,
            scope = scope,
        )
    }
    // An odd number of favorites gets a filler cell to complete the last row.
    if (state.favoritesList.size % 2 != 0) {
        // With 5 favorites, 5 % 2 is 1, so one empty Spacer is added as a sixth cell; with 4, none
        // is added.
        itemsScope.item { Spacer(Modifier) }
    }
}

// Hides the software keyboard, clears the focus and continues shopping.
private fun favoriteScreenContinueShopping(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onTriggerEvent: (FavoriteViewEvent) -> Unit,
) {
    // The controller may be null, in which case no hide call is made.
    keyboardController?.hide()
    focusManager.clearFocus()
    // The event is sent only after the keyboard is hidden and focus is cleared.
    onTriggerEvent(FavoriteViewEvent.ContinueShopping)
}
