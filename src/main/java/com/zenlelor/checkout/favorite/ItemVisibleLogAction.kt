/*
 * Marks an item index as logged, then sends a view event for that item and its next neighbour,
 * tagged with the first Kotlin source-file name on the call stack outside this class when it is
 * created (the calling screen) and the current search query. It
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

    // Name of the first Kotlin source file on the call stack outside this class, taken when the
    // calling screen creates the action; invoke runs later from a coroutine, off that stack.
    private val className = Thread.currentThread().stackTrace
        .firstOrNull {
            it.fileName?.endsWith(".kt") == true &&
                !it.className.startsWith(ItemVisibleLogAction::class.java.name)
        }
        ?.fileName?.removeSuffix(".kt") ?: "Unknown"

    override suspend fun invoke() {
        loggedItems.add(index)
        val product1 = this@ItemVisibleLogAction.product
        // The neighbour at index + 1 may not exist (for example, index 4 in a five-item list), so
        // product2 can be null.
        val product2 = viewState.favoritesList.getOrNull(index + 1)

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
