/*
 * Shows the color row as a lazy-list item, passing the shared edit-size state and event callback
 * to ColorsRowV2.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.editsize.EditSizeEvent
import com.zenlelor.editsize.EditSizeState
import com.zenlelor.editsize.model.EditSizeColorUiModel

class ColorsRowItemContent(
    private val colors: List<EditSizeColorUiModel>?,
    private val viewState: EditSizeState,
    private val onTriggerEvent: (EditSizeEvent) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The color row is only shown when colors are available
        colors?.let {
            // Only the null check on colors matters; the row reads its data from viewState, so an
            // empty non-null list still shows it.
            ColorsRowV2(
                viewState = viewState,
                onTriggerEvent = onTriggerEvent
            )
        }
    }
}
