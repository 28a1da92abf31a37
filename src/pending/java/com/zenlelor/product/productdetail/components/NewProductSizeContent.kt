/*
 * Supplies the content block of a FlowRow that draws one NewProductLengthItem per length group,
 * each at the same boxWidth. The instance is itself the composable function value, so the caller
 * passes it where FlowRowScope content is expected. The selection flag and the size-offer flag are
 * the same for every item.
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

// FlowRow content that lays out one length item per entry, each with a fixed width.
internal class NewProductSizeContent(
    private val lengthList: List<ProductSubLengths>,
    private val boxWidth: Float,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val isSizeSelected: Boolean,
    private val viewState: ProductDetailState,
) {
    /**
     * The FlowRowScope receiver of the function type arrives here as a plain parameter; it goes
     * unused, so items get no row-specific modifiers.
     */
    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        // List order is on-screen order, and an empty list draws nothing. sizeOfferDescription is
        // true only when the base data exists and its text is non-empty.
        lengthList.forEach { lengths ->
            NewProductLengthItem(
                modifier = Modifier.width(boxWidth.dp),
                items = lengths,
                onEvent = onTriggerEvent,
                isSelectedBefore = isSizeSelected,
                sizeOfferDescription = viewState.productBaseData?.sizeOfferDescription.isNullOrEmpty().not()
            )
        }
    }
}
