/*
 * Renders one cell of a lazy favorites grid. It takes the item at the given index and requests the
 * next page when the cell nears the end of the list. It also derives stock and store-pick flags,
 * then wraps the product content with visibility and click actions. All state comes in through the
 * constructor, and events go back only through onTriggerEvent.
 */
package com.zenlelor.checkout.favorite

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.safeClickable
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import kotlinx.coroutines.CoroutineScope

class FavoriteGridItem(
    private val items: List<FavoriteItemUi>,
    private val viewState: FavoriteViewState,
    private val onTriggerEvent: (FavoriteViewEvent) -> Unit,
    private val loggedItems: SnapshotStateList<Int>,
    private val tabScreenVariant: Boolean,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        val item = items[index]

        // Infinite scroll
        if (index == viewState.favoritesList.size - 5 && !viewState.isLoading &&
            !viewState.isLoadingMore && viewState.hasMoreData
        ) {
            onTriggerEvent(FavoriteViewEvent.LoadMoreFavorites)
        }

        // A null status counts as in stock; otherwise only this one fixed status id does.
        val isInStock = item.productVariantStatusId == null ||
                item.productVariantStatusId == "a113ed92-7fc0-4b65-8875-4e1fd7eb0db2"
        val availableInStorePick = isInStock && !(item.productVariantMatrixStockQuantity == 0)
        // The action is keyed on index, so it is reused across recompositions of the same cell.
        val visibilityAction = remember(index) { UnloggedEvenItem(loggedItems, index) }
        val itemModifier = Modifier
            .isVisibleAlsoDo(
                isVisible = visibilityAction,
                onVisible = remember(index, item, viewState, onTriggerEvent) {
                    ItemVisibleLogAction(loggedItems, index, item, viewState, onTriggerEvent)
                }
            )

        Box(modifier = itemModifier, contentAlignment = Alignment.TopStart) {
            // productIndex halves the grid index, so indices 4 and 5 both pass 2.
            FavoriteProductListContent(
                item = item,
                modifier = Modifier
                    .fillMaxWidth()
                    .safeClickable(onClick = remember(isInStock, coroutineScope, onTriggerEvent, item, index, viewState) {
                        SelectItemLaunch(isInStock, coroutineScope, onTriggerEvent, item, index, viewState)
                    }),
                handleViewEvent = onTriggerEvent,
                amountOfGroup = index / 2,
                isPriceWithTaxEnabled = viewState.isMorocco,
                isSimpleSupportEnabled = availableInStorePick,
                isMiniColumnEnabled = tabScreenVariant
            )
        }
    }
}
