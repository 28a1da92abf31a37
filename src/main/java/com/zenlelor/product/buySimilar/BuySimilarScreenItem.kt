/*
 * Content of the lazy-list item that draws the chosen product through BuySimilarProductView. It
 * reads the selected size, selected length size and favorite flag from the screen's view state and
 * builds callbacks that turn user actions into BuySimilarEvent values sent to onTriggerEvent.
 */
package com.zenlelor.product.buySimilar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.QuickProduct
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.buySimilar.components.BuySimilarProductView

internal class BuySimilarScreenItem(private val viewState: BuySimilarState, private val onTriggerEvent: (BuySimilarEvent) -> Unit, private val product: QuickProduct, private val navToNext: (NavSources) -> Unit) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // These come from the screen-wide state, not from product, so every item gets the same
        // selected sizes and favorite flag.
        val selectedSize = this@BuySimilarScreenItem.viewState.selectedSize
        val selectedLengthSize = this@BuySimilarScreenItem.viewState.selectedLengthSize
        val isFavorite = this@BuySimilarScreenItem.viewState.isFavorite

        val onLike = { this@BuySimilarScreenItem.onTriggerEvent(BuySimilarEvent.LikePressed) }

        val product = this@BuySimilarScreenItem.product
        // It ignores the clicked string and always opens the detail screen for the view state's
        // productVariantIndex, falling back to an empty string when that is null.
        val onProductClick: (String) -> Unit = { _ ->
            this@BuySimilarScreenItem.navToNext(NavSources.NavDetailScreen(this@BuySimilarScreenItem.viewState.productVariantIndex ?: "", "Product Screen"))
        }

        val onAddToBasket = { this@BuySimilarScreenItem.onTriggerEvent(BuySimilarEvent.AddProductToBasket) }

        val onNotifyWhenArrives = { this@BuySimilarScreenItem.onTriggerEvent(BuySimilarEvent.NotifyWhenArrives) }

        // The size and length callbacks take the chosen ProductDetailSizeUiModel and wrap it in
        // their own event type.
        val onSizeChanged = { size: ProductDetailSizeUiModel -> this@BuySimilarScreenItem.onTriggerEvent(BuySimilarEvent.SizeChanged(size)) }

        val onLengthChanged = { size: ProductDetailSizeUiModel -> this@BuySimilarScreenItem.onTriggerEvent(BuySimilarEvent.LengthChanged(size)) }

        BuySimilarProductView(onLike, product, onProductClick, onAddToBasket, onNotifyWhenArrives, selectedSize, selectedLengthSize, onSizeChanged, onLengthChanged, isFavorite, null)
    }
}
