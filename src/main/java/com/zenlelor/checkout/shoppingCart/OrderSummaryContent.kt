/*
 * Renders the order summary rows as a lazy list item. The rows come from a list passed in
 * separately, while the discount expand flag is read from state.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenlelor.checkout.checkout.model.SummaryListModel
import com.zenlelor.checkout.shoppingCart.components.OrderSummaryViewV2

internal class OrderSummaryContent(
    private val orderSummary: List<SummaryListModel>,
    private val state: ShoppingCartState,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The expand click changes nothing locally: it only emits
        // OnClickOrderSummaryDiscountExpand, so the shown flag follows whatever the owner writes
        // back into state.
        OrderSummaryViewV2(
            summaryList = orderSummary,
            expanded = state.orderSummaryDiscountExpandToggle,
            onClickOrderSummaryDiscountExpand = {
                onTriggerEvent(ShoppingCartEvent.OnClickOrderSummaryDiscountExpand)
            },
            state = state,
            modifier = Modifier
        )
    }
}
