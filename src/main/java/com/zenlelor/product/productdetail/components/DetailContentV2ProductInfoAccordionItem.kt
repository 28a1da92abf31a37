/*
 * Shows the product information accordion, open while isProductInfoExpanded is true, with
 * DetailContentV2ProductInfoAccordionContent as its body.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState

internal class DetailContentV2ProductInfoAccordionItem(
    private val viewState: ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A click only sends ToggleProductInfoAccordion; the row flips nothing itself, and its
        // open state follows isProductInfoExpanded in the next viewState. The content provider is
        // built anew on every composition.
        AccordionProductDetailItemView(
            menuItem = localRemote(key = "product.information.title"),
            expanded = viewState.isProductInfoExpanded,
            onClick = remember(onTriggerEvent) {
                { onTriggerEvent(ProductDetailEvent.ToggleProductInfoAccordion) }
            },
            content = {
                DetailContentV2ProductInfoAccordionContent(
                    viewState = viewState,
                    onTriggerEvent = onTriggerEvent,
                )()
            },
        )
    }
}
