/*
 * Renders one payment-info entry of the product detail list as an accordion. The header comes from
 * the CMS item, and the body is the item's HTML converted to styled text. Expansion is not held
 * locally. It is read from the shared expandedModuleItems set in viewState and toggled only by
 * dispatching an event, so the accordion opens only after a new state containing its key arrives.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState

class DetailContentV2PaymentInfoItem(
    private val viewState: ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be in range for cmsModuleItemsPaymentInfo, or this lookup throws.
        val item = viewState
            .cmsModuleItemsPaymentInfo.orEmpty()[index]

        // The prefixed string gives the same index in the payment-return list a different source
        // string and so its own key. Index 0 hashes "payment_info_0".
        val uiIndex = "payment_info_$index".hashCode()
        val isExpanded = viewState.expandedModuleItems.contains(uiIndex)

        // remember reuses one lambda across recompositions until onTriggerEvent or uiIndex
        // changes.
        val onExpandChange = remember(onTriggerEvent, uiIndex) {
            { onTriggerEvent(ProductDetailEvent.ToggleModuleAccordion(uiIndex)) }
        }

        AccordionProductDetailItemView(
            menuItem = item.header.orEmpty(),
            expanded = isExpanded,
            onClick = onExpandChange,
            content = {
                val annotatedString = item.buttonHtml?.toSpannedFromHtml()?.toAnnotatedString()
                if (annotatedString!=null) {
                    Text(
                        text = annotatedString,
                        style = DefactoTypography.current.w300.copy(fontSize = 12.sp)
                    )
                }
            },
        )
    }
}
