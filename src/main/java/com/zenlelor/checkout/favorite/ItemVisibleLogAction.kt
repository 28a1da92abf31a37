/*
 * Marks an item index as logged, then sends a view event for that item and its next neighbour,
 * tagged with the first Kotlin source-file name on the call stack and the current search query. It
 * writes to the same list that UnloggedEvenItem reads, so an index added here fails that check
 * afterwards.
 */
package com.zenlelor.checkout.favorite

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import timber.log.Timber

class ItemVisibleLogAction(
    private val loggedItems: SnapshotStateList<Int>,
    private val index: Int,
    private val product: FavoriteItemUi,
    private val viewState: FavoriteViewState,
    private val onTriggerEvent: (FavoriteViewEvent) -> Unit
) : suspend () -> Unit {

    override suspend fun invoke() {
        loggedItems.add(index)
        val product1 = this@ItemVisibleLogAction.product
        // The neighbour at index + 1 may not exist (for example, index 4 in a five-item list), so
        // product2 can be null.
        val product2 = viewState.favoritesList.getOrNull(index + 1)

        // Name of the first Kotlin source file found on the call stack
        val className = Thread.currentThread().stackTrace
            .first { it.fileName?.endsWith(".kt") == true }
            .fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")

        sendItemViewEvent(
            product1, product2, index,
            viewState.currencyName.orEmpty(),
            className,
            viewState.searchQuery, onTriggerEvent
        )
        Timber.d("ItemVisibleLog:: Favorites -> index: $index loggedItems: $loggedItems product1: ${product1.productName} product2: ${product2?.productName}")
    }

}
