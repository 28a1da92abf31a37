/*
 * Builds the FlowRow content that ProductSizeView uses for lengths: one ProductLengthItem for each
 * entry of lengthList, each at the same boxWidth. Each item reports events through a single
 * callback. These are routed by runtime type to the quick add handler or the edit size handler.
 * Selection, validity and screen flags are passed to every item unchanged.
 */
package com.zenlelor.quickAddToBasket.components

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.zenlelor.editsize.EditSizeEvent
import com.zenlelor.model.ProductSubLengths
import com.zenlelor.quickAddToBasket.QuickAddToBasketEvent

// Length items of ProductSizeView's FlowRow; item events go to the quick add or the edit size handler by type
internal fun ProductSizeViewFlowRowContent(
    lengthList: List<ProductSubLengths>,
    boxWidth: Dp,
    onTriggerEventQuick: (QuickAddToBasketEvent) -> Unit,
    onTriggerEventEdit: (EditSizeEvent) -> Unit,
    isSizeAvailable: (Boolean) -> Unit,
    isSizeSelected: Boolean,
    isProductSizeSelectionInvalid: Boolean,
    isEditSizeScreen: Boolean,
): @Composable FlowRowScope.() -> Unit = {
    for (length in lengthList) {
        // Items are emitted in list order. An empty lengthList emits nothing.
        ProductLengthItem(
            modifier = Modifier.width(boxWidth),
            lengths = length,
            onTriggerEvent = { event ->
                if (event is QuickAddToBasketEvent) {
                    // A QuickAddToBasketEvent goes only to the quick add handler.
                    onTriggerEventQuick(event)
                } else if (event is EditSizeEvent) {
                    // An EditSizeEvent goes to the edit handler. An event of any other type
                    // matches neither branch and is dropped.
                    onTriggerEventEdit(event)
                }
            },
            isSizeAvailable = isSizeAvailable,
            showIndicators = isSizeSelected,
            isError = isProductSizeSelectionInvalid,
            isEditSizeScreen = isEditSizeScreen,
        )
    }
}
