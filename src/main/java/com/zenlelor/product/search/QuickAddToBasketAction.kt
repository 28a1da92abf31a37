/*
 * A callable click handler that quick-adds one recently visited product to the basket from the
 * search screen.
 */
package com.zenlelor.product.search

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zenlelor.localStorage.model.LastVisitedProduct

internal class QuickAddToBasketAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onTriggerEvent: (SearchEvent) -> Unit,
    private val product: LastVisitedProduct
) : () -> Unit {
    override operator fun invoke() {
        // Focus is cleared and the soft keyboard hidden before the event is sent. A null keyboard
        // controller just skips the hide.
        focusManager.clearFocus()
        keyboardController?.hide()
        // The variant index is passed as a string, together with a fixed 0.
        onTriggerEvent(
            SearchEvent.OnQuickAddToBasketClick(product.productVariantIndex.toString(), 0)
        )
    }
}
