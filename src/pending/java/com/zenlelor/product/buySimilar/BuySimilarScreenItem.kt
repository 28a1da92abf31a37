/*
 * Content lambda for one lazy-list item that draws a similar product through
 * BuySimilarProductView. It reads the selected size, selected length size and favorite flag from
 * the screen's view state and builds callbacks that turn user actions into BuySimilarEvent values
 * sent to onTriggerEvent. The event callbacks are cached in the composer's slot table, so
 * recomposition reuses them until onTriggerEvent itself changes.
 */
package com.zenlelor.product.buySimilar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.QuickProduct
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.buySimilar.components.BuySimilarProductView

@Suppress("UNCHECKED_CAST")
internal class BuySimilarScreenItem(private val viewState: BuySimilarState, private val onTriggerEvent: (BuySimilarEvent) -> Unit, private val product: QuickProduct, private val navToNext: (NavSources) -> Unit) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // When the changed flags match the skippable pattern and the composer is skipping, the
        // item body is left out and the previous output is kept.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // These come from the screen-wide state, not from product, so every item gets the same
            // selected sizes and favorite flag.
            val selectedSize = this.viewState.selectedSize
            val selectedLengthSize = this.viewState.selectedLengthSize
            val isFavorite = this.viewState.isFavorite

            // Each replace group holds exactly one remembered callback, and its distinct key keeps
            // the five cached lambdas from reading each other's slot.
            composer.startReplaceGroup(-947679066)
            val likeChanged = composer.changed(this.onTriggerEvent)
            var rememberedLike = composer.rememberedValue()
            // The lambda is rebuilt only when onTriggerEvent differs from the last composition or
            // nothing is stored yet, which is the case on first composition when the slot holds
            // Composer.Empty.
            if (likeChanged || rememberedLike === Composer.Empty) {
                rememberedLike = { this.onTriggerEvent(BuySimilarEvent.LikePressed) }
                composer.updateRememberedValue(rememberedLike)
            }
            val onLike = rememberedLike as () -> Unit
            composer.endReplaceGroup()

            val product = this.product
            // This lambda is not remembered, so a new one is made on every composition. It ignores
            // the clicked string and always opens the detail screen for the view state's
            // productVariantIndex, falling back to an empty string when that is null.
            val onProductClick: (String) -> Unit = { _ ->
                this.navToNext(NavSources.NavDetailScreen(this.viewState.productVariantIndex ?: "", "Product Screen"))
            }

            composer.startReplaceGroup(-947683699)
            val basketChanged = composer.changed(this.onTriggerEvent)
            var rememberedBasket = composer.rememberedValue()
            if (basketChanged || rememberedBasket === Composer.Empty) {
                rememberedBasket = { this.onTriggerEvent(BuySimilarEvent.AddProductToBasket) }
                composer.updateRememberedValue(rememberedBasket)
            }
            val onAddToBasket = rememberedBasket as () -> Unit
            composer.endReplaceGroup()

            composer.startReplaceGroup(-947688564)
            val notifyChanged = composer.changed(this.onTriggerEvent)
            var rememberedNotify = composer.rememberedValue()
            if (notifyChanged || rememberedNotify === Composer.Empty) {
                rememberedNotify = { this.onTriggerEvent(BuySimilarEvent.NotifyWhenArrives) }
                composer.updateRememberedValue(rememberedNotify)
            }
            val onNotifyWhenArrives = rememberedNotify as () -> Unit
            composer.endReplaceGroup()

            composer.startReplaceGroup(-947670262)
            val sizeChanged = composer.changed(this.onTriggerEvent)
            var rememberedSize = composer.rememberedValue()
            if (sizeChanged || rememberedSize === Composer.Empty) {
                // The size and length callbacks take the chosen ProductDetailSizeUiModel and wrap
                // it in their own event type.
                rememberedSize = { size: ProductDetailSizeUiModel -> this.onTriggerEvent(BuySimilarEvent.SizeChanged(size)) }
                composer.updateRememberedValue(rememberedSize)
            }
            val onSizeChanged = rememberedSize as (ProductDetailSizeUiModel) -> Unit
            composer.endReplaceGroup()

            composer.startReplaceGroup(-947665588)
            val lengthChanged = composer.changed(this.onTriggerEvent)
            var rememberedLength = composer.rememberedValue()
            if (lengthChanged || rememberedLength === Composer.Empty) {
                rememberedLength = { size: ProductDetailSizeUiModel -> this.onTriggerEvent(BuySimilarEvent.LengthChanged(size)) }
                composer.updateRememberedValue(rememberedLength)
            }
            val onLengthChanged = rememberedLength as (ProductDetailSizeUiModel) -> Unit
            composer.endReplaceGroup()

            // The stability flags of QuickProduct and ProductDetailSizeUiModel are shifted into
            // their argument slots, so the callee knows how to compare those arguments.
            val flags = (QuickProduct.`$stable` shl 3) or (ProductDetailSizeUiModel.`$stable` shl 15)
            BuySimilarProductView(onLike, product, onProductClick, onAddToBasket, onNotifyWhenArrives, selectedSize, selectedLengthSize, onSizeChanged, onLengthChanged, isFavorite, null, composer, (ProductDetailSizeUiModel.`$stable` shl 18) or flags, 0, 1024)
        }
    }
}
