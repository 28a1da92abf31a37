/*
 * Supplies the content block of a FlowRow that draws one ProductLengthItem per length group at
 * width boxWidth. Rather than taking a selection flag from the caller, it derives the pre-selected
 * state from viewState itself.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.model.ProductSubLengths
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState

// FlowRow content that lays out one length item per entry; an item counts as pre-selected when any size is selected.
internal class ProductSizeContent(
    private val length: List<ProductSubLengths>,
    private val boxWidth: Float,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val viewState: ProductDetailState,
) {
    /**
     * The FlowRowScope receiver arrives as a plain parameter and is not used by the items.
     */
    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        // isSelectedBefore is true when any entry in sizes.productDetailSize has isSelected true.
        // Null sizes, a null or empty list, or null entries all give false through the == true
        // checks. For example, sizes [unselected, selected] yield true for every item.
        length.forEach { lengths ->
            ProductLengthItem(
                modifier = Modifier.width(boxWidth.dp),
                items = lengths,
                onEvent = onTriggerEvent,
                isSelectedBefore = viewState.sizes?.productDetailSize?.any { it?.isSelected == true } == true,
                sizeOfferDescription = viewState.productBaseData?.sizeOfferDescription.isNullOrEmpty().not()
            )
        }
    }
}
