/*
 * Draws one recently visited product for a given list index. invoke fetches the product and wraps
 * it in a quick-add action and a navigate action that share one event sink. It then hands the
 * product and both actions to LastVisitedProductItemView.
 */
package com.zenlelor.product.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zenlelor.localStorage.model.LastVisitedProduct

internal class LastVisitedItemContent(
    private val items: List<LastVisitedProduct>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onTriggerEvent: (SearchEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy row, which only passes values below the list size it was
        // given.
        val product = items.get(index)
        // New action objects are created on every composition of this item, and each one captures
        // the product fetched above.
        val quickAddToBasketAction = QuickAddToBasketAction(
            focusManager,
            keyboardController,
            onTriggerEvent,
            product
        )
        val navigateToProductAction = NavigateToProductAction(onTriggerEvent, product)
        LastVisitedProductItemView(
            item = product,
            onBasketClick = quickAddToBasketAction,
            onClick = navigateToProductAction
        )
    }
}
