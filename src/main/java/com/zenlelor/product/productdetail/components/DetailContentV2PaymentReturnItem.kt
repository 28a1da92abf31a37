/*
 * Renders one payment-return entry of the product detail list as an accordion, with the CMS header
 * as its title and its HTML as styled body text. Whether it is open is looked up in the shared
 * expandedModuleItems set in viewState. Clicking only dispatches a toggle event, so the view
 * changes when updated state comes back. Items flagged with displayOrder 1 are left out entirely.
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

class DetailContentV2PaymentReturnItem(
    private val viewState: ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = viewState
            .cmsModuleItemsPaymentReturn.orEmpty()[index]

        // An item whose displayOrder is 1 draws nothing and leaves an empty slot in the list. Any
        // other value, including null, gets an accordion.
        if (item.displayOrder == 1) return

        // The key for index 2 hashes "payment_return_2". The different prefix keeps its source
        // string apart from the payment-info key for the same index in the shared set.
        val uiIndex = "payment_return_$index".hashCode()
        val isExpanded = viewState.expandedModuleItems.contains(uiIndex)

        val onExpandChange = remember(onTriggerEvent, uiIndex) {
            { onTriggerEvent(ProductDetailEvent.ToggleModuleAccordion(uiIndex)) }
        }

        AccordionProductDetailItemView(
            menuItem = item.header.orEmpty(),
            expanded = isExpanded,
            onClick = onExpandChange,
            content = {
                val annotatedString = item.buttonHtml?.toSpannedFromHtml()?.toAnnotatedString()
                if (annotatedString != null) {
                    Text(
                        text = annotatedString,
                        style = DefactoTypography.current.w300.copy(fontSize = 12.sp)
                    )
                }
            },
        )
    }
}
