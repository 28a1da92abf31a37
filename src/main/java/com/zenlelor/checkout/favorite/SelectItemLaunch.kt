/*
 * Handles the selection of a favorite item. When stock control is on, it starts a coroutine on the
 * IO dispatcher that first emits a navigation event to the product detail screen, built from the
 * variant index (empty if null) and the picture URL. It then sends a selection event. When the
 * flag is false, nothing happens.
 */
package com.zenlelor.checkout.favorite

import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * It launches a coroutine on the IO thread, and then calls the `onTriggerEvent` function with the
 * `FavoriteViewEvent.NavigateNext` event
 */
class SelectItemLaunch(
    private val pvsiStockControl: Boolean,
    private val coroutineScope: CoroutineScope,
    private val onTriggerEvent: (FavoriteViewEvent) -> Unit,
    private val product: FavoriteItemUi,
    private val index: Int,
    private val viewState: FavoriteViewState
) : () -> Unit {

    // Name of the first Kotlin source file on the call stack outside this class, taken when the
    // calling screen creates the action
    private val className = Thread.currentThread().stackTrace
        .firstOrNull {
            it.fileName?.endsWith(".kt") == true &&
                !it.className.startsWith(SelectItemLaunch::class.java.name)
        }
        ?.fileName?.removeSuffix(".kt") ?: "Unknown"

    override fun invoke() {
        if (pvsiStockControl) {
            coroutineScope.launch(Dispatchers.IO) {
                // This callback runs on the IO dispatcher, not the caller's thread, and navigation
                // is requested before the selection event is sent.
                onTriggerEvent(
                    NavSources.NavDetailScreen(
                        productVariantIndex = product.productVariantIndex.orEmpty(),
                        referrerItemListName = "Favorite Screen",
                        animatedImageUrl = product.productPictureUrl
                    ).let {
                        FavoriteViewEvent.NavigateNext(navigation = it)
                    }
                )
                Timber.d("ClassNameLog:: className: $className")
                // The position is index / 2, so indexes 4 and 5 both report position 2.
                selectItemViewEvent(
                    product, index / 2,
                    viewState.currencyName.orEmpty(),
                    className, onTriggerEvent
                )
            }
        }
    }
}
