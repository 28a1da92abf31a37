/*
 * Renders one similar product as a lazy-list item and maps each user action on it to a
 * BuyCombineEvent or a navigation call. Size, length and favorite status come from the captured
 * BuyCombineState, while the product itself is passed in separately.
 */
package com.zenlelor.product.buyCombine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.model.QuickProduct
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.buySimilar.components.BuySimilarProductView

internal class BuyCombineSimilarProductItem(
    private val viewState: BuyCombineState,
    private val onTriggerEvent: (BuyCombineEvent) -> Unit,
    private val product: QuickProduct,
    private val navToNext: (NavSources) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // These values are read once per composition from the captured snapshot, so the view shows
        // them only until the item is rebuilt with newer state.
        val selectedSize = viewState.selectedSize
        val selectedLength = viewState.selectedLength
        val isFavorite = viewState.isFavorite
        // The like, add-to-basket and notify events carry no product data. A tap on the product
        // opens the detail screen for viewState.productVariantIndex rather than for the passed
        // product, and uses an empty string when that index is null. The image comes from the
        // selected combine product.
        BuySimilarProductView(onLikeClick = {
            onTriggerEvent(BuyCombineEvent.LikePressed)
        },
            model = product,
            onProductClick = {
                navToNext(
                    NavSources.NavDetailScreen(
                        viewState.productVariantIndex ?: "",
                        "Product Screen",
                    )
                )
            },
            onAddToBasket = {
                onTriggerEvent(BuyCombineEvent.AddProductToBasket)
            },
            onOutOfStockNotify = {
                onTriggerEvent(BuyCombineEvent.NotifyWhenArrives)
            },
            selectedSize = selectedSize,
            selectedLength = selectedLength,
            onSizeSelected = {
                onTriggerEvent(BuyCombineEvent.SizeChanged(it))
            },
            onLengthSelected = {
                onTriggerEvent(BuyCombineEvent.LengthChanged(it))
            },
            isFavorite = isFavorite,
            productImageName = viewState.selectedCombineProduct?.productImage)
    }
}
